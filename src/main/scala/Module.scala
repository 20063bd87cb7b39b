/*
 * Registers the main controller as an eagerly created Guice singleton.
 */
import com.google.inject.AbstractModule
import controllers.MainController

class Module extends AbstractModule {
  override def configure(): Unit = {
    bind(classOf[MainController]).asEagerSingleton
  }
}
