// Stand-in for the maker's pluviometry library.
package fr.aquasys.daeau.pluviometry.domain.input

import org.joda.time.DateTime
import play.api.libs.functional.syntax._
import play.api.libs.json.JodaReads._
import play.api.libs.json.{JsPath, Json, Reads}

case class PluviometerMeasureInput(date: DateTime, value: Double)

object PluviometerMeasureInput {
  implicit val pluviometerMeasureInputReads: Reads[PluviometerMeasureInput] = Json.reads[PluviometerMeasureInput]

  val pluviometerMeasureInputRead: Reads[(Int, Seq[PluviometerMeasureInput])] = (
    (JsPath \ "id").read[Int] and
      (JsPath \ "measures").read[Seq[PluviometerMeasureInput]]
    ).tupled
}
