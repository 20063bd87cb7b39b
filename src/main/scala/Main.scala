/*
 * Starts the program by building a Guice injector from Module.
 */
import com.google.inject.Guice

object Main extends App {
  Guice.createInjector(new Module)
}
