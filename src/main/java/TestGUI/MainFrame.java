package TestGUI;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 * Main frame of the SCT test GUI application.
 */
public class MainFrame extends JFrame {
    private MyJPanel jPanel;
    
    /** Creates new form MainFrame */
    public MainFrame() {
        initComponents();
        customInitComponents();
    }
    
    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Add a window listener for closing the window
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                exitForm(e);
            }
        });
        
        pack();
        // Center the window
        Dimension screenSize=Toolkit.getDefaultToolkit().getScreenSize();
        // The size is set after pack, so 500 x 600 wins. Centring uses the same numbers, e.g. a
        // 1920 x 1080 screen gives location (710, 240).
        setSize(new Dimension(500,600));
        setLocation((screenSize.width - 500) / 2, (screenSize.height - 600) / 2);  
        
    }//GEN-END:initComponents
    
    final void exitForm(WindowEvent evt) {//GEN-FIRST:event_exitForm
        // Ends the whole JVM directly; no panel close() is called from here.
        System.exit(0);
    }//GEN-LAST:event_exitForm
    
    public static void main(String[] args) {
        new MainFrame().show();
    }
    
    private void customInitComponents() {
        setTitle("SCT Test GUI application");
        jPanel=new MyJPanel();
        getContentPane().add(jPanel,BorderLayout.CENTER);
    }
    
    
}
