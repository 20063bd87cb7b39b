/*
 * Drives the measure queues through a running RabbitMQ broker once the injector is built, then
 * checks threshold naming on small lists.
 */
import com.google.inject.Guice
import com.rabbitmq.client.{ConnectionFactory, RpcClient, RpcClientParams}
import fr.aquasys.daeau.station.threshold.StationThreshold
import org.junit.Assert.assertEquals
import org.junit.Test
import utils.ThresholdPluvioUtil

class MeasureTest {
  @Test def queues(): Unit = {
    Guice.createInjector(new Module)
    val connection = new ConnectionFactory().newConnection()
    // Each call publishes to the default exchange, which routes by queue name, and waits up to
    // nine seconds for the reply.
    def call(queue: String, json: String) = new RpcClient(new RpcClientParams().channel(connection.createChannel())
      .exchange("").routingKey("pluviometry.measure." + queue).timeout(9000)).stringCall(json)
    val error = """{"error":400}"""
    // Two new dates for id 7 count as two inserts, as long as the store starts empty.
    assertEquals("""{"update":0,"insert":2,"delete":0}""", call("create",
      """{"id":7,"measures":[{"date":"2026-03-01T10:00:00Z","value":1.5},{"date":"2026-03-02T10:00:00Z","value":4}]}"""))
    assertEquals(error, call("create", """{"id":7}"""))
    // The bounds arrive with start after end, yet the reply is expected to hold the 10:00 measure
    // of the first day only.
    assertEquals("""[{"date":"2026-03-01T10:00:00.000Z","value":1.5}]""",
      call("get", """{"id":7,"startDate":"2026-03-01T18:00:00Z","endDate":"2026-03-01T08:00:00Z"}"""))
    assertEquals(error, call("get", """{"id":8}"""))
    assertEquals("""[{"id":7,"date":"2026-03-01T10:00:00.000Z","value":1.5},{"id":7,"date":"2026-03-02T10:00:00.000Z","value":4}]""",
      call("getAll", "{}"))
    // Even a body that is not JSON is expected to get a 200 status from update.
    assertEquals("""{"statut":200}""", call("update", "not json"))
  }

  @Test def thresholds(): Unit = {
    def threshold(value: Double, overrun: String) = StationThreshold(Some(value.toString), value, Some(value * 10), Some(overrun))
    // Of the thresholds not flagged as overrun, 2 is expected to give the name <2.0 and its colour
    // 20.0.
    assertEquals((Some("<2.0"), Some(20.0)), ThresholdPluvioUtil.getThresholdNamePluvio(
      Seq(threshold(3, "0"), threshold(2, "0"), threshold(1, "1"))))
    assertEquals((Some(">3.0"), Some(30.0)), ThresholdPluvioUtil.getThresholdNamePluvio(Seq(threshold(1, "1"), threshold(3, "1"))))
    assertEquals((None, None), ThresholdPluvioUtil.getThresholdNamePluvio(Nil))
  }
}
