// Stand-in for the maker's station library.
package fr.aquasys.daeau.station.threshold

case class StationThreshold(name: Option[String], value: Double, color: Option[Double], isOverrunThreshold: Option[String])
