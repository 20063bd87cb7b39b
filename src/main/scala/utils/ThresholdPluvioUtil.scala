/*
 * Reduces a station's pluvio thresholds to one label and color: the lowest normal threshold,
 * prefixed "<", wins; otherwise the highest overrun threshold, prefixed ">".
 */
package utils

import fr.aquasys.daeau.station.threshold.StationThreshold

/**
  * Util class for threshold in Pluvio
  */
object ThresholdPluvioUtil {

  /**
    * Get the most important threshold to apply and it's color
    */
  def getThresholdNamePluvio(thresholds: Seq[StationThreshold]): (Option[String], Option[Double]) = {
    // An empty list yields (None, None).
    if (thresholds.nonEmpty) {
      // Only a flag of exactly "1" marks an overrun threshold; a missing flag counts as normal.
      val (overrunThresholds, normalThresholds) = thresholds
        .partition(threshold => threshold.isOverrunThreshold.getOrElse("") == "1")
      // Normal thresholds win even when overrun ones exist; with normal values 5 and 10, the
      // result is "<" plus the 5 threshold's name, with its color.
      if (normalThresholds.nonEmpty) {
        (Some("<" + normalThresholds.minBy(_.value).name.getOrElse("")),
          normalThresholds.minBy(_.value).color)
      } else if (overrunThresholds.nonEmpty) {
        (Some(">" + overrunThresholds.maxBy(_.value).name.getOrElse("")),
          overrunThresholds.maxBy(_.value).color)
      } else {
        (None,None)
      }
    } else {
      (None, None)
    }
  }
}
