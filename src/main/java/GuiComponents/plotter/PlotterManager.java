package GuiComponents.plotter;

import Sct.Serializable;

import java.util.Map;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.data.xy.DefaultXYDataset;

/**
 * Plots the numeric arrays of objects in one chart.
 */
public class PlotterManager {
    private static PlotterManager defaultManager;
    private DefaultXYDataset dataset=new DefaultXYDataset();
    private ChartPanel plotPanel=new ChartPanel(ChartFactory.createXYLineChart("","index","value",dataset));

    /**
     * @return the program's one PlotterManager
     */
    public static synchronized PlotterManager defaultManager() {
        if (defaultManager==null) defaultManager=new PlotterManager();
        return defaultManager;
    }

    /**
     * @return the panel that shows the plots
     */
    public ChartPanel getPlotPanel() {
        return plotPanel;
    }

    /**
     * Draws each numeric array of the object as a curve of its values against their index,
     * named "object.attribute"; plotting it again replaces that curve.
     * @param s the object
     */
    public void plot(Serializable s) {
        for (Map.Entry<String,Object> attribute : s.getAttributes().entrySet()) {
            if (attribute.getValue() instanceof double[]) {
                double[] values=(double[])attribute.getValue();
                double[][] data=new double[2][values.length];
                for (int i=0;i<values.length;i++) {
                    data[0][i]=i;
                    data[1][i]=values[i];
                }
                dataset.addSeries(s.getName()+"."+attribute.getKey(),data);
            }
        }
    }
}
