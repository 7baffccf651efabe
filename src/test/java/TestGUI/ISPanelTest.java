package TestGUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;

import org.jdesktop.swingx.JXTreeTable;
import org.jfree.chart.ChartPanel;
import org.junit.Test;

/**
 * The IS panel, driven through its buttons, keys and tree.
 */
public class ISPanelTest extends GuiTestCase {
    /** The tree shows the servers and their objects by full IS name. */
    @Test
    public void testTree() throws Exception {
        open();
        assertEquals(Arrays.asList("IS Servers","SrvA","SrvA.hist","SrvA.mod.1","SrvB","SrvB.cfg"),rows());
    }

    /** Refresh shows a server and an object added since. */
    @Test
    public void testRefresh() throws Exception {
        open();
        write("SrvC/obj","x 1");
        click("Refresh");
        assertTrue(rows().containsAll(Arrays.asList("SrvC","SrvC.obj")));
    }

    /** Delete removes the selected objects, a line each; a server node is no object. */
    @Test
    public void testDelete() throws Exception {
        open();
        select("SrvA.hist","SrvB.cfg");
        click("Delete");
        assertEquals("SrvA.hist removed\nSrvB.cfg removed\n",taMessages.getText());
        assertEquals(Arrays.asList("IS Servers","SrvA","SrvA.mod.1","SrvB"),rows());
        select("SrvA");
        click("Delete");
        assertTrue(taMessages.getText().endsWith("Error removing SrvA: SrvA is no IS object\n"));
        assertTrue(new File(PARTITION,"SrvA/mod.1").exists());
    }

    /** The Delete key released on the tree deletes as the button does. */
    @Test
    public void testDeleteKey() throws Exception {
        open();
        select("SrvA.mod.1");
        tree.dispatchEvent(new KeyEvent(tree,KeyEvent.KEY_RELEASED,0,0,KeyEvent.VK_DELETE,KeyEvent.CHAR_UNDEFINED));
        assertFalse(new File(PARTITION,"SrvA/mod.1").exists());
    }

    /** Delete All empties every server. */
    @Test
    public void testDeleteAll() throws Exception {
        open();
        click("Delete All");
        assertEquals(0,new File(PARTITION,"SrvA").list().length+new File(PARTITION,"SrvB").list().length);
        assertEquals(Arrays.asList("IS Servers","SrvA","SrvB"),rows());
    }

    /** Objects created, updated and deleted in IS show in the tree and the message area. */
    @Test
    public void testLiveUpdates() throws Exception {
        open();
        rows();
        write("SrvB/new","x 1");
        write("SrvA/hist","entries 3");
        new File(PARTITION,"SrvA/mod.1").delete();
        settle();
        assertEquals(Arrays.asList("IS Servers","SrvA","SrvA.hist","SrvB","SrvB.cfg","SrvB.new"),rows());
        assertEquals("SrvA.hist has been updated\n",taMessages.getText());
    }

    /** A deleted object leaves the tree when its server is collapsed, and takes no other object with it. */
    @Test
    public void testLiveDeletes() throws Exception {
        open();
        new File(PARTITION,"SrvB/cfg").delete();
        settle();
        rows();
        write("SrvA/h","x 1");
        settle();
        new File(PARTITION,"SrvA/h").delete();
        settle();
        assertEquals(Arrays.asList("IS Servers","SrvA","SrvA.hist","SrvA.mod.1","SrvB"),rows());
    }

    /** IS Data and a double-click open a window per object; a server node gives an error. */
    @Test
    public void testISData() throws Exception {
        open();
        select("SrvA.hist","SrvB.cfg");
        click("IS Data");
        assertEquals(2,frames("TreeTable").size());
        JXTreeTable table=all(frames("TreeTable").get(0),JXTreeTable.class).get(0);
        assertEquals("bins",table.getValueAt(1,0));
        table.expandRow(1);
        assertEquals(9.0,table.getValueAt(4,1));
        doubleClick("SrvA.mod.1");
        assertEquals(3,frames("TreeTable").size());
        doubleClick("SrvB");
        assertEquals(3,frames("TreeTable").size());
        assertTrue(taMessages.getText().contains("Error reading object from IS: java.io.IOException: SrvB is no IS object"));
    }

    /** IS Dump opens a window on the raw object. */
    @Test
    public void testDump() throws Exception {
        open();
        select("SrvB.cfg");
        click("IS Dump");
        assertEquals("calib",all(frames("TreeTable").get(0),JXTreeTable.class).get(0).getValueAt(1,1));
        assertEquals("IS Object: SrvB.cfg dumped\n",taMessages.getText());
    }

    /** Internal Graphics opens one Plots window, and each object's array joins it. */
    @Test
    public void testInternalGraphics() throws Exception {
        open();
        select("SrvA.hist");
        click("Internal Graphics");
        select("SrvB.cfg");
        click("Internal Graphics");
        Frame plots=frames("Plots").get(0);
        assertEquals(1,frames("Plots").size());
        assertEquals(2,all(plots,ChartPanel.class).get(0).getChart().getXYPlot().getDataset().getSeriesCount());
    }

    /** External Graphics runs DataDisplayer on the object. */
    @Test
    public void testExternalGraphics() throws Exception {
        PrintStream out=System.out;
        ByteArrayOutputStream printed=new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed,true));
        try {
            open();
            select("SrvB.cfg");
            click("External Graphics");
        } finally {
            System.setOut(out);
        }
        assertEquals("DataDisplayer: SrvB.cfg\nmode calib\ngains 2 3\n",printed.toString());
    }

    /** Double-clicks the tree's row of that label. */
    private void doubleClick(String label) throws Exception {
        Rectangle r=tree.getRowBounds(rows().indexOf(label));
        tree.dispatchEvent(new MouseEvent(tree,MouseEvent.MOUSE_CLICKED,0,0,r.x+2,r.y+2,2,false));
        settle();
    }
}
