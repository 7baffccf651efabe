package TestGUI;

import Sct.IS.SctNames;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import mrs.MRSReceiver;
import mrs.MessageEvent;
import mrs.MessageListener;

/**
 * This pane simply dumps all the MRS messages for this partition.
 */
public class MRSPanel extends JPanel implements MessageListener {
  
  private JScrollPane jScrollPane1;
  private JLabel lPartition;
  private JTextArea taMessages;
  /** Text area where to dump all MRS messages. */
  private JTextArea taMRS;
  
  /** The MRS receiver to get messages. */
  private MRSReceiver mrs;
  
  
  /**
   * Constructor.
   * @param taMessages
   *                The text area where to write messages.
   */
  public MRSPanel(JTextArea taMessages) {
    this.taMessages=taMessages;
    initComponents();
    // myInitComponents uses jScrollPane1 and lPartition, so it must follow initComponents.
    myInitComponents();
  }
  
  /** 
   * Clean up environment as needed. Currently, this method unsubscribes 
   * from the MRS.
   */
  void close() {
    try {
      // If the receiver was never created, the NullPointerException thrown here is also a
      // RuntimeException, so it is reported the same way.
      mrs.unsubscribe("ALL");
    }  catch (RuntimeException e) {
      taMessages.append("MRSPanel: Error unsubscribing from MRS: "+e.getMessage()+"\n");
    }
  }
  
  /** User made initialization. */
  private void myInitComponents() {
    // Some extra initialisation to allow auto scrolling of text window
    taMRS = new JTextArea()  {
      // Moving the caret to the end after every append makes the scroll pane follow the newest
      // message.
      public void append(String strMessage) {
        super.append(strMessage);
        setCaretPosition(getText().length());
      }
    };
    taMRS.setEditable(false);
    jScrollPane1.setViewportView(taMRS);
    
    // Try to init the MRS receiver. If it fails, display a message in the text area
    try {
      // If this fails, mrs stays null and the label keeps its base text without the partition
      // name.
      mrs=new MRSReceiver(SctNames.getPartitionName());
      mrs.subscribe("ALL",this);
      lPartition.setText(lPartition.getText()+SctNames.getPartitionName());
    }  catch (RuntimeException e) {
      taMessages.append("MRSPanel: Error initializing MRS: "+e.getMessage()+"  "+e+"\n");
    }
  }
  
  /**
   * This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents() {
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    jScrollPane1 = new JScrollPane();
    lPartition = new JLabel();
    
    setLayout(new BorderLayout());
    
    this.add(jScrollPane1, BorderLayout.CENTER);
    
    lPartition.setText("MRS Messages for Partition ");
    this.add(lPartition, BorderLayout.NORTH);
    
  }
  // </editor-fold>//GEN-END:initComponents
  
  
  /**
   * Callback to display message received from MRS.
   */
  public void messageReceived(MessageEvent event) {    
    // Each message is written as a header line, a text line and a blank separator line.
    taMRS.append(event.getMessage()+"\n"+event.getMessageText()+"\n\n");
  }
  
}
