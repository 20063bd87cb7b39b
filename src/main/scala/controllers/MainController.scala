/*
 * Answers RPC calls on four RabbitMQ queues, each routed to a MeasureController handler that takes
 * parsed JSON and returns the reply string. One connection is opened when the class is
 * constructed. Each queue is declared non-durable, non-exclusive and not auto-deleted, then gets
 * its own server.
 */
package controllers

import com.rabbitmq.client.{ConnectionFactory, StringRpcServer}
import javax.inject.Inject
import play.api.libs.json.{JsNull, JsValue, Json}

import scala.util.Try

class MainController @Inject()(measureController: MeasureController) {
  private val connection = new ConnectionFactory().newConnection()

  Seq[(String, JsValue => String)](
    "pluviometry.measure.getAll" -> measureController.getAll,
    "pluviometry.measure.get" -> measureController.get,
    "pluviometry.measure.create" -> measureController.createMeasure,
    "pluviometry.measure.update" -> measureController.update
  ).foreach { case (queue, handler) =>
    // Each queue gets its own channel, so no two server threads share one.
    val channel = connection.createChannel()
    channel.queueDeclare(queue, false, false, false, null)
    val server = new StringRpcServer(channel, queue) {
      // A body that is not JSON reaches the controller as JsNull: it answers with an error.
      override def handleStringCall(request: String): String = handler(Try(Json.parse(request)).getOrElse(JsNull))
    }
    // mainloop blocks, so each server runs on its own thread and construction can return.
    new Thread(() => server.mainloop()).start()
  }
}
