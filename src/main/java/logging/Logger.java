/*
 * Prints the message immediately followed by the throwable's toString, on one line.
 */
package logging;

import java.io.PrintStream;

public final class Logger {

    public static void printError(String message, Throwable t, PrintStream out) {
        out.println(message + t);
    }
}
