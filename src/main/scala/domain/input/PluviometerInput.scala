/*
 * Reads a required integer id and optional startDate and endDate from a JSON object, as Joda
 * DateTimes in a tuple.
 */
package domain.input

import org.joda.time.DateTime
import play.api.libs.functional.syntax._
import play.api.libs.json.JodaReads._
import play.api.libs.json.{JsPath, Reads}

object PluviometerInput {
  val datesValidator: Reads[(Int, Option[DateTime], Option[DateTime])] = (
    (JsPath \ "id").read[Int] and
      (JsPath \ "startDate").readNullable[DateTime] and
      (JsPath \ "endDate").readNullable[DateTime]
    ).tupled
}
