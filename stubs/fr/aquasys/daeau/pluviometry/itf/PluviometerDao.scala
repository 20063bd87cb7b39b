// Stand-in for the maker's pluviometry library: the DAOs keep the measures in memory, not in a database.
package fr.aquasys.daeau.pluviometry.itf

import fr.aquasys.daeau.pluviometry.domain.input.PluviometerMeasureInput
import javax.inject.{Inject, Singleton}
import org.joda.time.DateTime

case class Pluviometer(id: Int)

case class PluviometerMeasure(id: Int, date: DateTime, value: Double)

@Singleton
class PluviometerMeasureDao {
  private var measures = Seq.empty[PluviometerMeasure]

  def getAll: Seq[PluviometerMeasure] = synchronized(measures)

  def get(id: Int, start: Option[DateTime], end: Option[DateTime]): Seq[PluviometerMeasure] = getAll.filter(measure =>
    measure.id == id && !start.exists(measure.date.isBefore) && !end.exists(measure.date.isAfter))

  def updatePluviometerTypedMeasures(id: Int, inputs: Seq[PluviometerMeasureInput]): Int = synchronized {
    inputs.foreach(input => measures = measures.filterNot(measure => measure.id == id && measure.date.isEqual(input.date)) :+
      PluviometerMeasure(id, input.date, input.value))
    inputs.size
  }
}

class PluviometerDao @Inject()(measureDao: PluviometerMeasureDao) {
  def get(id: Int): Option[Pluviometer] = measureDao.getAll.find(_.id == id).map(_ => Pluviometer(id))
}
