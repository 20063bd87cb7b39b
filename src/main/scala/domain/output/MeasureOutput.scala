/*
 * Turns stored pluviometer measures into JSON. MeasureOutput keeps only date and value and drops
 * the id. The second writer serializes whole measures, id included, as the getAll reply shows.
 */
package domain.output

import fr.aquasys.daeau.pluviometry.itf.PluviometerMeasure
import org.joda.time.DateTime
import play.api.libs.json.JodaWrites._
import play.api.libs.json.{Json, Writes}

case class MeasureOutput(date: DateTime, value: Double)

object MeasureOutput {
  def toMeasureOutput(measure: PluviometerMeasure): MeasureOutput = MeasureOutput(measure.date, measure.value)

  implicit val measureOutputWrites: Writes[MeasureOutput] = Json.writes[MeasureOutput]
  implicit val pluviometerMeasureWrites: Writes[PluviometerMeasure] = Json.writes[PluviometerMeasure]
}
