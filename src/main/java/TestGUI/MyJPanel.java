package TestGUI;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

/**
 * Main panel of the SCT test GUI application: the IS and MRS panels as tabs above the message
 * area that both write to.
 */
public class MyJPanel extends JPanel {
    private JTabbedPane jTabbedPane1;
    private JTextArea taMessages;

    /** Creates the main panel. */
    public MyJPanel() {
        taMessages=new JTextArea(8,40);
        taMessages.setEditable(false);
        jTabbedPane1=new JTabbedPane();
        jTabbedPane1.addTab("IS",new ISPanel(taMessages));
        jTabbedPane1.addTab("MRS",new MRSPanel(taMessages));
        setLayout(new BorderLayout());
        add(jTabbedPane1,BorderLayout.CENTER);
        add(new JScrollPane(taMessages),BorderLayout.SOUTH);
    }
}
