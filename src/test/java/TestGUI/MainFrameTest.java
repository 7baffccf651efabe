package TestGUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Toolkit;

import javax.swing.JLabel;
import javax.swing.JTextArea;

import org.junit.Test;

/**
 * The start and the MRS messages.
 */
public class MainFrameTest extends GuiTestCase {
    /** The main window holds both panels, and the IS panel writes to its message area. */
    @Test
    public void testStart() throws Exception {
        open();
        assertEquals("SCT Test GUI application",frame.getTitle());
        assertEquals(500,frame.getWidth());
        assertEquals(600,frame.getHeight());
        assertEquals((Toolkit.getDefaultToolkit().getScreenSize().width-500)/2,frame.getX());
        assertEquals(1,all(frame,ISPanel.class).size());
        select("IS Servers");
        click("Delete");
        assertTrue(taMessages.getText().startsWith("Error removing IS Servers"));
    }

    /** Messages appended after the start show as header, text and a blank line. */
    @Test
    public void testMessages() throws Exception {
        write("mrs.log","OLD|before the start");
        open();
        MRSPanel mrsPanel=all(frame,MRSPanel.class).get(0);
        assertTrue(all(mrsPanel,JLabel.class).get(0).getText().endsWith(" test"));
        write("mrs.log","WARNING SctApi|module 3 missing\nINFO Calib|scan done");
        settle();
        JTextArea taMRS=all(mrsPanel,JTextArea.class).get(0);
        assertEquals("WARNING SctApi\nmodule 3 missing\n\nINFO Calib\nscan done\n\n",taMRS.getText());
    }

    /** Without the partition, the window still opens and says why MRS is missing. */
    @Test
    public void testNoPartition() throws Exception {
        delete(PARTITION);
        open();
        assertTrue(frame.isShowing());
        assertTrue(taMessages.getText().startsWith("MRSPanel: Error initializing MRS: "));
    }
}
