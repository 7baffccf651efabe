package TestGUI;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;

/**
 * Makes the test partition under target/, as pom.xml's IPC_ROOT and SCT_PARTITION name it, opens
 * the main window over it and finds what the window shows.
 */
public abstract class GuiTestCase {
    protected static final File PARTITION=new File(System.getenv("IPC_ROOT"),System.getenv("SCT_PARTITION"));
    protected MainFrame frame;
    protected JTextArea taMessages;
    protected JTree tree;

    /** Fills the partition with two servers and their objects. */
    @Before
    public void setUp() throws Exception {
        delete(PARTITION);
        write("SrvA/hist","bins 1 4 9\ntitle Hits");
        write("SrvA/mod.1","temp 21.5");
        write("SrvB/cfg","mode calib\ngains 2 3");
    }

    /** Closes every window. */
    @After
    public void tearDown() {
        for (Window w : Window.getWindows()) w.dispose();
    }

    /** Opens the main window as MainFrame.main does and finds its message area and IS tree. */
    protected void open() {
        frame=new MainFrame();
        frame.setVisible(true);
        MRSPanel mrsPanel=all(frame,MRSPanel.class).get(0);
        for (JTextArea area : all(frame,JTextArea.class)) {
            if (!SwingUtilities.isDescendingFrom(area,mrsPanel)) taMessages=area;
        }
        tree=all(frame,JTree.class).get(0);
    }

    /** Writes a file of the partition. */
    protected static void write(String path, String text) throws IOException {
        File file=new File(PARTITION,path);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(),text+"\n",StandardOpenOption.CREATE,StandardOpenOption.APPEND);
    }

    /** Deletes a file or folder. */
    protected static void delete(File file) {
        File[] files=file.listFiles();
        for (int i=0;files!=null && i<files.length;i++) delete(files[i]);
        file.delete();
    }

    /** @return every component of a type in a container */
    protected static <T> List<T> all(Container c, Class<T> type) {
        List<T> found=new ArrayList<T>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            if (child instanceof Container) found.addAll(all((Container)child,type));
        }
        return found;
    }

    /** Clicks the IS panel's button of that text. */
    protected void click(String text) throws Exception {
        for (JButton b : all(frame,JButton.class)) {
            if (b.getText().equals(text)) b.doClick();
        }
        settle();
    }

    /** @return the labels of the tree's rows, every node expanded */
    protected List<String> rows() {
        List<String> rows=new ArrayList<String>();
        for (int i=0;i<tree.getRowCount();i++) {
            tree.expandRow(i);
            rows.add(tree.getPathForRow(i).getLastPathComponent().toString());
        }
        return rows;
    }

    /** Selects the tree's rows of these labels. */
    protected void select(String... labels) {
        List<String> rows=rows();
        tree.clearSelection();
        for (String label : labels) tree.addSelectionRow(rows.indexOf(label));
    }

    /** @return the showing frames of that title */
    protected static List<Frame> frames(String title) {
        List<Frame> found=new ArrayList<Frame>();
        for (Frame f : Frame.getFrames()) {
            if (f.isShowing() && f.getTitle().equals(title)) found.add(f);
        }
        return found;
    }

    /** Waits for the stand-ins' polls and the event thread. */
    protected static void settle() throws Exception {
        Thread.sleep(1000);
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
    }
}
