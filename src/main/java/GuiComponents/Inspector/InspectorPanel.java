package GuiComponents.Inspector;

import Sct.Serializable;

import java.util.Arrays;
import java.util.Map;

import org.jdesktop.swingx.JXTreeTable;
import org.jdesktop.swingx.treetable.DefaultMutableTreeTableNode;
import org.jdesktop.swingx.treetable.DefaultTreeTableModel;

/**
 * Shows an object as a tree table: its name as the root, and a row per attribute with its name
 * and value, an array opening to its elements.
 */
public class InspectorPanel {
    /** The tree table that shows the object. */
    public JXTreeTable treeTable;

    /**
     * @param name the object's name
     * @param s the object
     */
    public InspectorPanel(String name, Serializable s) {
        Row root=new Row(name,"");
        for (Map.Entry<String,Object> attribute : s.getAttributes().entrySet()) {
            Object value=attribute.getValue();
            Row row;
            if (value instanceof double[]) {
                double[] array=(double[])value;
                row=new Row(attribute.getKey(),"double["+array.length+"]");
                for (int i=0;i<array.length;i++) {
                    row.add(new Row("["+i+"]",Double.valueOf(array[i])));
                }
            } else {
                row=new Row(attribute.getKey(),value);
            }
            root.add(row);
        }
        treeTable=new JXTreeTable(new DefaultTreeTableModel(root,Arrays.asList("Name","Value")));
        treeTable.setRootVisible(true);
        treeTable.expandRow(0);
    }

    /**
     * A row of the table: a name and a value.
     */
    private static class Row extends DefaultMutableTreeTableNode {
        private Object value;

        Row(String name, Object value) {
            super(name);
            this.value=value;
        }

        public Object getValueAt(int column) {
            return column==0 ? getUserObject() : value;
        }

        public int getColumnCount() {
            return 2;
        }
    }
}
