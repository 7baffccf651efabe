/*
 * Shows the IS servers of the partition as a three-level tree: a root, one node per server and one
 * node per object. Buttons and key or mouse actions work on the selected nodes, which can be
 * deleted, opened in an inspector window, dumped raw, plotted or handed to an external viewer. The
 * constructor builds the widgets and then fills the tree. refreshISTree subscribes this panel to
 * every server it lists. The InfoListener callbacks then patch the tree in place as objects are
 * created or deleted. unsubscribeAll and close release those subscriptions, using whatever servers
 * the current tree model holds, so the model and the subscriptions must stay in step. Status and
 * error lines go to the shared message area given by the caller.
 */
package TestGUI;

import GuiComponents.Console.ExternalProcess;
import GuiComponents.Inspector.InspectorPanel;
import GuiComponents.System.ISInterface;
import GuiComponents.System.SystemInterface;
import GuiComponents.plotter.PlotterManager;

import Sct.IS.AnyInfoAdapter;
import Sct.IS.ObjectManagerIS;
import Sct.Serializable;

import is.AnyInfo;
import is.InfoEvent;
import is.InfoList;
import is.InfoListener;
import is.ServerIterator;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.Enumeration;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.border.EtchedBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Acts as the IS event listener for every server it subscribes to, so the callbacks below may fire
 * for any server listed in the tree.
 */
public class ISPanel extends JPanel implements InfoListener {
    private JButton bDelete;
    private JButton bDeleteAll;
    private JButton bExternal;
    private JButton bISData;
    private JButton bISRefresh;
    private JButton bInternal;
    private JButton bIsdump;
    private JLabel jLabel2;
    private JPanel jPanel2;
    private JScrollPane jScrollPane2;
    private JSeparator jSeparator1;
    private JLabel lList;
    private JTree trISServers;
    
    /**
     * Used here only to get the partition name when deleting everything.
     */
    private SystemInterface si;
    /**
     * Shared singleton that lists servers and objects, handles subscriptions, removes objects and
     * gives access to the raw repository.
     */
    private ISInterface is;
    /**
     * Message area owned by the caller; this panel only appends to it.
     */
    private JTextArea taMessages;
    /**
     * Stays null until the first internal plot, when initPlotterManager creates it together with
     * its window.
     */
    private PlotterManager plotterManager;
    
    
    /**
     * The fields must be set before initComponents and refreshISTree run, because both use the
     * shared area and the IS singleton; the tree must exist before it is filled.
     */
    public ISPanel(JTextArea taMessages) {
        super();
        this.taMessages=taMessages;
        si=SystemInterface.getInstance();
        is=ISInterface.getInstance();
        initComponents();
        myInitComponents();
    }

    /**
     * Drops the subscriptions made by refreshISTree for the servers now in the tree; call it
     * before the panel is thrown away so no callbacks reach a dead panel.
     */
    void close() {
        unsubscribeAll();
    }

    private void myInitComponents() {
        // Passes false because the tree still holds the sample model a new JTree builds, whose
        // root children are not IS servers and must not be unsubscribed.
        refreshISTree(false);
    }
    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        GridBagConstraints gridBagConstraints;

        lList = new JLabel();
        bDelete = new JButton();
        bISRefresh = new JButton();
        jScrollPane2 = new JScrollPane();
        jPanel2 = new JPanel();
        trISServers = new JTree();
        trISServers.getPreferredScrollableViewportSize();
        jSeparator1 = new JSeparator();
        bISData = new JButton();
        bExternal = new JButton();
        jLabel2 = new JLabel();
        bInternal = new JButton();
        bDeleteAll = new JButton();
        bIsdump = new JButton();

        // Column 0 holds the buttons stacked in rows 1 to 9 in the order Delete, Refresh, Delete
        // All, separator, label, IS Data, IS Dump, Internal, External; column 1 holds the title in
        // row 0 and the tree below it.
        setLayout(new GridBagLayout());

        lList.setText("List of available IS servers and objects");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(lList, gridBagConstraints);

        bDelete.setText("Delete");
        bDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bDeleteActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(bDelete, gridBagConstraints);

        bISRefresh.setText("Refresh");
        bISRefresh.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bISRefreshActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(bISRefresh, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(200, 100));
        jPanel2.setLayout(new BoxLayout(jPanel2, BoxLayout.Y_AXIS));

        jPanel2.setMinimumSize(new Dimension(200, 200));
        trISServers.setBorder(new EtchedBorder());
        trISServers.setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
        trISServers.setAutoscrolls(true);
        trISServers.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                trISServersKeyReleased(evt);
            }
        });
        trISServers.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                trISServersMouseClicked(evt);
            }
        });

        // The tree sits in a vertical BoxLayout panel, and that panel, not the tree, is the scroll
        // pane's view, so the minimum sizes above set how small the view may shrink.
        jPanel2.add(trISServers);

        jScrollPane2.setViewportView(jPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // Spans rows 1 to 12 so the tree runs the full height of the button column, and its
        // weights give it all the extra space when the panel grows.
        gridBagConstraints.gridheight = 12;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(jSeparator1, gridBagConstraints);

        bISData.setText("IS Data");
        bISData.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bISDataActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(bISData, gridBagConstraints);

        bExternal.setText("External Graphics");
        bExternal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bExternalActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(bExternal, gridBagConstraints);

        jLabel2.setText("View...");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(jLabel2, gridBagConstraints);

        bInternal.setText("Internal Graphics");
        bInternal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bInternalActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(bInternal, gridBagConstraints);

        bDeleteAll.setText("Delete All");
        bDeleteAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bDeleteAllActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(bDeleteAll, gridBagConstraints);

        bIsdump.setText("IS Dump");
        bIsdump.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bIsdumpActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(bIsdump, gridBagConstraints);

    }//GEN-END:initComponents

    private void bIsdumpActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bIsdumpActionPerformed
        // getSelectionPaths returns null, not an empty array, when nothing is selected, which is
        // why each handler checks for null first.
        TreePath[] selectedPaths = trISServers.getSelectionPaths();
        if (selectedPaths == null) return;
        for (int i = 0; i < selectedPaths.length; i++) {
            // The node label is used as the IS name; selecting a server node or the root passes
            // that label on unchanged.
            String name = selectedPaths[i].getLastPathComponent() .toString();
            dumpISData(name);
        }
    }//GEN-LAST:event_bIsdumpActionPerformed

    private void bDeleteAllActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bDeleteAllActionPerformed
        InfoList infoList;
        String serverName;
        // Walks every server in the partition, not just the ones in the tree, and removes each
        // object found. The tree is not rebuilt here; it changes only through infoDeleted
        // callbacks or a refresh.
        ServerIterator iter=new ServerIterator(si.getPartition());
        while (iter.hasMoreElements()) {
            serverName=iter.nextServerName();
            // A fresh InfoList is taken for each server, so the loop removes the objects that
            // existed when that server's list was read.
            infoList=new InfoList(si.getPartition(),serverName);
            for (int j=0;j<infoList.size();j++) {
                // The message returned by remove is dropped here, unlike deleteSelectedInfos,
                // which logs it.
                is.remove(infoList.getInfo(j).getName());
            }
        }
    }//GEN-LAST:event_bDeleteAllActionPerformed

    private void bInternalActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bInternalActionPerformed
        TreePath[] selectedPaths = trISServers.getSelectionPaths();
        if (selectedPaths == null) return;
        for (int i = 0; i < selectedPaths.length; i++) {
            String name = selectedPaths[i].getLastPathComponent() .toString();
            plotISData(name);
        }
    }//GEN-LAST:event_bInternalActionPerformed

    private void bExternalActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bExternalActionPerformed
        TreePath[] selectedPaths = trISServers.getSelectionPaths();
        if (selectedPaths == null) return;
        for (int i = 0; i < selectedPaths.length; i++) {
            String name = selectedPaths[i].getLastPathComponent() .toString();
            launchExternalViewer(name);
        }
    }//GEN-LAST:event_bExternalActionPerformed

    private void bISDataActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bISDataActionPerformed
        TreePath[] selectedPaths = trISServers.getSelectionPaths();
        if (selectedPaths == null) return;
        for (int i = 0; i < selectedPaths.length; i++) {
            String name = selectedPaths[i].getLastPathComponent() .toString();
            viewISData(name);
        }
    }//GEN-LAST:event_bISDataActionPerformed

    final void trISServersKeyReleased(KeyEvent evt) {//GEN-FIRST:event_trISServersKeyReleased
        // Only the Delete key does anything; every other key release is ignored.
        switch(evt.getKeyCode()) {
            case KeyEvent.VK_DELETE:
                deleteSelectedInfos();
                break;
        }
        
    }//GEN-LAST:event_trISServersKeyReleased

    final void trISServersMouseClicked(MouseEvent evt) {//GEN-FIRST:event_trISServersMouseClicked
        
        int selRow = trISServers.getRowForLocation(evt.getX(), evt.getY());
        TreePath selPath = trISServers.getPathForLocation(evt.getX(), evt.getY());
        // getRowForLocation gives -1 for a click outside any row, and getPathForLocation then
        // returns null, so this check also keeps selPath from being dereferenced as null. Only a
        // double click opens the inspector.
        if(
        selRow != -1 &&
        evt.getClickCount()==2
        ) {
            viewISData(selPath.getLastPathComponent() .toString());
        }
        
    }//GEN-LAST:event_trISServersMouseClicked

    private void bCreateTrimRangeTestActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bCreateTrimRangeTestActionPerformed
    }//GEN-LAST:event_bCreateTrimRangeTestActionPerformed

    private void bISRefreshActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bISRefreshActionPerformed
        // Passes true so the servers already listed are unsubscribed before refreshISTree
        // subscribes them again.
        refreshISTree(true);
    }//GEN-LAST:event_bISRefreshActionPerformed

    private void bDeleteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bDeleteActionPerformed
        deleteSelectedInfos();
    }//GEN-LAST:event_bDeleteActionPerformed

    /**
     * Reads the object through ObjectManagerIS and hands it to the plotter. A read failure is
     * written to the message area and nothing is plotted.
     */
    private void plotISData(String name) {
        if (plotterManager==null) {
            initPlotterManager();
        }
        try {
            Serializable s=ObjectManagerIS.getInstance().readObject(name);
            plotterManager.plot(s);
            taMessages.append("IS Object: "+name+" plotted\n");
        } catch (IOException e) {
            taMessages.append("Error reading object from IS: "+e+"  "+e.getMessage()+"\n");
        }
    }
    
    /**
     * Builds the single shared plotter window once; every later plot goes to the same manager.
     */
    private void initPlotterManager() {
         plotterManager=PlotterManager.defaultManager();
        JFrame frame=new JFrame("Plots");
        frame.getContentPane().add(plotterManager.getPlotPanel());
        frame.pack();
        frame.show();       
    }

    /**
     * Opens a new inspector window for each call. The window is disposed when closed, so repeated
     * views do not pile up hidden frames.
     */
    private void viewISData(String name) {
        try {
            Serializable s=ObjectManagerIS.getInstance().readObject(name);
            InspectorPanel tt = new InspectorPanel(name,s);
            JFrame frame=new JFrame("TreeTable");
            frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            frame.getContentPane().add(new JScrollPane(tt.treeTable));
            frame.pack();
            frame.show();
            taMessages.append("IS Object: "+name+" viewed\n");
        } catch (IOException e) {
            taMessages.append("Error reading object from IS: "+e+"  "+e.getMessage()+"\n");
        }
    }

    /**
     * Unlike viewISData, reads the raw value straight from the repository into a generic AnyInfo
     * and shows it through an adapter. It catches any Exception, not just IOException, and reports
     * it in the message area.
     */
    private void dumpISData(String name) {
        try {
            AnyInfo a=new AnyInfo();
            is.getRepository().getValue(name, a);
            InspectorPanel tt = new InspectorPanel(name,new AnyInfoAdapter(a));
            JFrame frame=new JFrame("TreeTable");
            frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            frame.getContentPane().add(new JScrollPane(tt.treeTable));
            frame.pack();
            frame.show();
            taMessages.append("IS Object: "+name+" dumped\n");
        } catch (Exception e) {
            taMessages.append("Error reading object from IS: "+e+"  "+e.getMessage()+"\n");
        }
    }
    
    /**
     * Starts the command line "DataDisplayer <name>" as a separate process. Failures go to
     * standard output with a stack trace rather than to the message area.
     */
    private void launchExternalViewer (String isObject) {
	try {
	    new ExternalProcess("DataDisplayer "+isObject);
	} catch (Exception e) {
	    System.out.println(e.getMessage());
	    e.printStackTrace();
	}
    }
    
    
    
    /**
     * Refreshes the IS tree.
     */
    protected void refreshISTree(boolean unsubscribeBeforeRefresh) {
        // Unsubscribing must happen here, before setModel below, because unsubscribeAll reads the
        // server names from the model that is about to be replaced.
        if (unsubscribeBeforeRefresh) unsubscribeAll();
        String[] isServers=is.getISServers();
        String[] isObjects;
        // Builds a whole new tree: root, then one node per server, then one node per object.
        // infoDeleted depends on this, since it looks for object nodes at depth 2.
        DefaultMutableTreeNode rootNode=new DefaultMutableTreeNode("IS Servers");
        for (int i=0;i<isServers.length;i++) {
            // Subscribes to each server on every refresh, so a refresh without first unsubscribing
            // would subscribe the listed servers again.
            is.subscribe(isServers[i],this);
            DefaultMutableTreeNode serverNode=new DefaultMutableTreeNode(isServers[i]);
            isObjects=is.getISObjects(isServers[i]);
            for (int j=0;j<isObjects.length;j++) {
                serverNode.add(new DefaultMutableTreeNode(isObjects[j]));
            }
            rootNode.add(serverNode);
        }
        // Installing a new model replaces the old tree, so expansion and selection start over
        // after each refresh.
        DefaultTreeModel model=new DefaultTreeModel(rootNode);
        trISServers.setModel(model);
    }
    
    /**
     * Unsubscribe from those servers that are in the trISServers tree.
     */
    protected void unsubscribeAll() {
        // Works from whatever model is installed; in trees built by refreshISTree each root child
        // is a server node.
        TreeModel tm=trISServers.getModel();
        Object root=tm.getRoot();
        for (int i=0;i<tm.getChildCount(root);i++) {
            is.unsubscribe(tm.getChild(root,i).toString());
        }
    }

    /**
     * Removes each selected node's name from IS and logs the text returned by remove. The tree
     * itself changes only when infoDeleted fires.
     */
    private void deleteSelectedInfos() {
        TreePath[] selectedInfos=trISServers.getSelectionPaths();
        if (selectedInfos == null) return;
        String name;
        String res;
        for (int i=0;i<selectedInfos.length;i++) {
            name=selectedInfos[i].getLastPathComponent().toString();
            res=is.remove(name);
            taMessages.append(res+"\n");
        }
    }
    
    public void infoCreated(InfoEvent event) {
        // The server is the text before the first dot of the event name: for example
        // "ServerA.obj.x" gives "ServerA". A name with no dot is taken whole as the server name.
        String serverName=event.getName().split("\\.")[0];
        boolean done=false;
        DefaultMutableTreeNode child=null;
        // Searches the server nodes in order and stops at the first one whose label matches.
        for (int i=0;i<trISServers.getModel().getChildCount(trISServers.getModel().getRoot());i++) {
            child=(DefaultMutableTreeNode)trISServers.getModel().getChild(trISServers.getModel().getRoot(),i);
            if (child.toString().equals(serverName)) {
                // server found, add object
                DefaultMutableTreeNode newNode=new DefaultMutableTreeNode(event.getName());
                ((DefaultTreeModel)trISServers.getModel()).insertNodeInto(newNode,child,child.getChildCount());
                done=true;
                break;
            }
        }
        if (!done) {
            // An event for a server that is not in the tree is only reported on standard error;
            // the tree is left as it is.
            System.err.println("Server: "+serverName+" not found");
            // server not found ! Something is wrong!
        }
    }
    
    public void infoDeleted(InfoEvent event) {
        String objectName=event.getName();
        // Looks through the object nodes, under collapsed servers too, for the one of exactly that
        // name. An object that is not in the tree is only logged.
        DefaultMutableTreeNode toRemove=null;
        Enumeration nodes=((DefaultMutableTreeNode)trISServers.getModel().getRoot()).breadthFirstEnumeration();
        while (toRemove==null && nodes.hasMoreElements()) {
            DefaultMutableTreeNode node=(DefaultMutableTreeNode)nodes.nextElement();
            // Depth 2 limits the match to object nodes, so a server node with the same label is
            // never removed. Only the first match in breadth-first order is removed.
            if (node.getLevel()==2 && node.toString().equals(objectName)) toRemove=node;
        }
        if (toRemove==null) {
            System.out.println(event.getName()+" not found in tree");
            return;
        }
        // removeNodeFromParent on the model also notifies the view.
        // Now remove the matching node
        ((DefaultTreeModel)trISServers.getModel()).removeNodeFromParent(toRemove);
    }
    
    /**
     * Updates change only an object's value, not its name, so the tree is left alone and the event
     * is only logged.
     */
    public void infoUpdated(InfoEvent event) {
        String objectName=event.getName();
        taMessages.append(objectName+" has been updated\n");
    }
    
    
}
