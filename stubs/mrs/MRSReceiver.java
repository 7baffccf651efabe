/*
 * Stand-in for the MRS receiver, written for this program. A partition's messages are the lines
 * of the file mrs.log in its folder, "HEADER|TEXT" each; a subscription polls that file on
 * Swing's timer thread and calls its listener on the event thread.
 */
package mrs;

import ipc.Partition;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Timer;

/**
 * Receives the MRS messages of a partition.
 */
public class MRSReceiver {
    private File log;
    private Timer timer;

    /**
     * @param partitionName the partition's name
     * @throws IllegalStateException when the partition doesn't exist
     */
    public MRSReceiver(String partitionName) {
        File dir=new Partition(partitionName).getDir();
        if (!dir.isDirectory()) throw new IllegalStateException("no partition "+dir);
        log=new File(dir,"mrs.log");
    }

    /**
     * Hands every message appended from now on to the listener.
     * @param criteria which messages; all of them are handed on
     * @param listener the listener to call
     */
    public void subscribe(String criteria, final MessageListener listener) {
        final int[] read={lines().size()};
        timer=new Timer(200,new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                List<String> lines=lines();
                for (;read[0]<lines.size();read[0]++) {
                    String[] parts=lines.get(read[0]).split("\\|",2);
                    listener.messageReceived(new MessageEvent(parts[0],parts.length>1 ? parts[1] : ""));
                }
            }
        });
        timer.start();
    }

    /**
     * Stops handing on messages.
     * @param criteria the criteria subscribed to
     */
    public void unsubscribe(String criteria) {
        timer.stop();
    }

    /**
     * @return the lines of the message file, none when it doesn't exist
     */
    private List<String> lines() {
        try {
            return log.exists() ? Files.readAllLines(log.toPath()) : new ArrayList<String>();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
