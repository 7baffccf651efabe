package GuiComponents.Console;

import java.io.IOException;

/**
 * Runs a command line and copies its output to the program's standard output.
 */
public class ExternalProcess {
    /**
     * Starts the command.
     * @param command the command line, its words split at spaces
     * @throws IOException when the command can't start
     */
    public ExternalProcess(String command) throws IOException {
        final Process process=new ProcessBuilder(command.split(" ")).redirectErrorStream(true).start();
        new Thread(new Runnable() {
            public void run() {
                try {
                    process.getInputStream().transferTo(System.out);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
