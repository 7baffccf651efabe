/*
 * Stand-in for the IS repository, written for this program. An IS object "Server.object" is the
 * file "object" in the folder "Server" of the partition's folder; each of its lines is an
 * attribute, "name value", where several numbers make an array. A subscription polls the
 * server's folder on Swing's timer thread and calls its listener on the event thread.
 */
package is;

import ipc.Partition;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.Timer;

/**
 * Reads, removes and watches the IS objects of a partition.
 */
public class Repository {
    private File dir;
    private Map<String,Timer> watches=new HashMap<String,Timer>();

    /**
     * @param partition the partition whose IS this is
     */
    public Repository(Partition partition) {
        dir=partition.getDir();
    }

    /**
     * Fills an AnyInfo with the named object.
     * @param name the object's full IS name
     * @param info the AnyInfo to fill
     * @throws IOException when the name is no object or its file can't be read
     */
    public void getValue(String name, AnyInfo info) throws IOException {
        List<String> lines=Files.readAllLines(file(name).toPath());
        info.name=name;
        info.attributes.clear();
        for (String line : lines) {
            String[] words=line.trim().split("\\s+");
            double[] numbers=new double[words.length-1];
            try {
                for (int i=0;i<numbers.length;i++) {
                    numbers[i]=Double.parseDouble(words[i+1]);
                }
                info.attributes.put(words[0],numbers.length==1 ? Double.valueOf(numbers[0]) : numbers);
            } catch (NumberFormatException e) {
                info.attributes.put(words[0],line.trim().substring(words[0].length()).trim());
            }
        }
    }

    /**
     * Removes the named object.
     * @param name the object's full IS name
     * @throws IOException when the name is no object or it can't be deleted
     */
    public void remove(String name) throws IOException {
        Files.delete(file(name).toPath());
    }

    /**
     * Watches a server and tells the listener of each object created, updated or deleted in it.
     * A new subscription to the same server ends the one before.
     * @param server the server's name
     * @param listener the listener to call
     */
    public void subscribe(final String server, final InfoListener listener) {
        final File folder=new File(dir,server);
        final Map<String,String> seen=stamps(folder);
        Timer timer=new Timer(200,new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Map<String,String> before=new HashMap<String,String>(seen);
                seen.clear();
                seen.putAll(stamps(folder));
                for (String object : seen.keySet()) {
                    if (!before.containsKey(object)) {
                        listener.infoCreated(new InfoEvent(server+"."+object));
                    } else if (!before.get(object).equals(seen.get(object))) {
                        listener.infoUpdated(new InfoEvent(server+"."+object));
                    }
                }
                for (String object : before.keySet()) {
                    if (!seen.containsKey(object)) {
                        listener.infoDeleted(new InfoEvent(server+"."+object));
                    }
                }
            }
        });
        timer.start();
        Timer old=watches.put(server,timer);
        if (old!=null) old.stop();
    }

    /**
     * Ends the watch of a server.
     * @param server the server's name
     */
    public void unsubscribe(String server) {
        Timer timer=watches.remove(server);
        if (timer!=null) timer.stop();
    }

    /**
     * @return the sorted names of the folders, or else of the files, in a folder
     */
    static String[] names(File folder, boolean folders) {
        List<String> names=new ArrayList<String>();
        File[] files=folder.listFiles();
        for (int i=0;files!=null && i<files.length;i++) {
            if (files[i].isDirectory()==folders) names.add(files[i].getName());
        }
        Collections.sort(names);
        return names.toArray(new String[0]);
    }

    /**
     * @return each object of a server's folder with its time and size
     */
    private static Map<String,String> stamps(File folder) {
        Map<String,String> stamps=new TreeMap<String,String>();
        for (String object : names(folder,false)) {
            File file=new File(folder,object);
            stamps.put(object,file.lastModified()+" "+file.length());
        }
        return stamps;
    }

    /**
     * @return the file of the named object
     * @throws IOException when the name is no object
     */
    private File file(String name) throws IOException {
        int dot=name.indexOf('.');
        if (dot>0) {
            File file=new File(new File(dir,name.substring(0,dot)),name.substring(dot+1));
            if (file.isFile()) return file;
        }
        throw new IOException(name+" is no IS object");
    }
}
