package educate;

/**
 * Generic logging facility currently locked to System.out printing.
 */

public final class Log {

    /** Output string to System.out
     *
     *  @param msg, String string to be displayed
     */
    public static void out (String msg) {
        // Every message gets a fixed prefix, e.g. out("ready") prints "educate.out: ready".
        System.out.println("educate.out: "+msg);
    }
}
