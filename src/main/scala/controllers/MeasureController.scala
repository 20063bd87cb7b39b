/*
 * Answers pluviometer measure requests given as JSON values, always returning a JSON string rather
 * than throwing on bad input. Each handler validates its input with a reader from the input
 * domain, logs and returns an error object carrying 400 on failure, and otherwise calls the
 * injected DAOs. Reads confirm the pluviometer exists before fetching its measures, while writes
 * pass the parsed list straight to the measure DAO.
 */
package controllers

import javax.inject.Inject

import domain.input.PluviometerInput
import domain.output.MeasureOutput
import domain.output.MeasureOutput._
import fr.aquasys.daeau.pluviometry.domain.input.PluviometerMeasureInput
import fr.aquasys.daeau.pluviometry.itf.{PluviometerDao, PluviometerMeasureDao}
import fr.aquasys.rabbitmq.util.LogUtil
import org.joda.time.DateTime
import play.api.libs.json.{JsError, JsValue, Json}

class MeasureController @Inject()(implicit logUtil: LogUtil, pluviometerDao: PluviometerDao, measureDao: PluviometerMeasureDao) {

  def getAll(value: JsValue): String = {
    Json.toJson(measureDao.getAll).toString()
  }

  def get(value: JsValue): String = {
    value.validate[(Int, Option[DateTime], Option[DateTime])](PluviometerInput.datesValidator).fold(
      error => {
        logUtil.error("Error validate pluviometer code : " + JsError.toJson(error).toString())
        Json.obj("error" -> 400).toString()
      },
      read => {
        val (id, startDate, endDate) = read
        // An unknown id yields the 400 error object, not an empty list of measures.
        pluviometerDao.get(id) match {
          case Some(_) =>
            // Widen the requested range to whole days
            val start = startDate
              .map(_.withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0))
            // The end bound moves to the last millisecond of its day, so a requested end at 10:15
            // still includes measures up to 23:59:59.999; a missing bound stays None.
            val end = endDate
              .map(_.withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59).withMillisOfSecond(999))
            val measures = measureDao.get(id, start, end)
            Json.toJson(measures.map(measure => MeasureOutput.toMeasureOutput(measure))).toString()
          case _ =>
            logUtil.error("Pluviometer not found for code : " + id)
            Json.obj("error" -> 400).toString()
        }
      }
    )
  }

  def createMeasure(value: JsValue): String = {
    value.validate[(Int, Seq[PluviometerMeasureInput])](PluviometerMeasureInput.pluviometerMeasureInputRead).fold(
      error => {
        logUtil.error("Error validate pluviometer code : " + JsError.toJson(error).toString())
        Json.obj("error" -> 400).toString()
      },
      read => {
        val (id, measures) = read
        val insert = measureDao.updatePluviometerTypedMeasures(id, measures)
        // Only the insert count comes from the DAO; update and delete are always reported as 0.
        Json.obj("update" -> 0, "insert" -> insert, "delete" -> 0).toString()
      }
    )
  }

  def update(value: JsValue): String = {
    Json.obj("statut" -> 200).toString()
  }
}
