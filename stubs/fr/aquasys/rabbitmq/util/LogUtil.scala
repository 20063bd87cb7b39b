// Stand-in for the maker's RabbitMQ library: logs to standard error.
package fr.aquasys.rabbitmq.util

class LogUtil {
  def error(message: String): Unit = System.err.println(message)
}
