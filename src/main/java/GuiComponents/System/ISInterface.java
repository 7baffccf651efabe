package GuiComponents.System;

import is.InfoList;
import is.InfoListener;
import is.Repository;
import is.ServerIterator;

import ipc.Partition;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The partition's IS: its servers and objects, their removal and the subscriptions to them.
 */
public class ISInterface {
    private static final ISInterface instance=new ISInterface();
    private Partition partition=SystemInterface.getInstance().getPartition();
    private Repository repository=new Repository(partition);

    /**
     * @return the program's one ISInterface
     */
    public static ISInterface getInstance() {
        return instance;
    }

    /**
     * @return the partition's IS repository
     */
    public Repository getRepository() {
        return repository;
    }

    /**
     * @return the names of the partition's IS servers
     */
    public String[] getISServers() {
        List<String> servers=new ArrayList<String>();
        ServerIterator iter=new ServerIterator(partition);
        while (iter.hasMoreElements()) {
            servers.add(iter.nextServerName());
        }
        return servers.toArray(new String[0]);
    }

    /**
     * @param server the server's name
     * @return the full IS names of the server's objects, "Server.object"
     */
    public String[] getISObjects(String server) {
        InfoList infoList=new InfoList(partition,server);
        String[] objects=new String[infoList.size()];
        for (int i=0;i<objects.length;i++) {
            objects[i]=infoList.getInfo(i).getName();
        }
        return objects;
    }

    /**
     * Tells the listener of the changes of a server.
     */
    public void subscribe(String server, InfoListener listener) {
        repository.subscribe(server,listener);
    }

    /**
     * Ends a subscription to a server.
     */
    public void unsubscribe(String server) {
        repository.unsubscribe(server);
    }

    /**
     * Removes an object from IS.
     * @param name the object's full IS name
     * @return that it was removed, or why not
     */
    public String remove(String name) {
        try {
            repository.remove(name);
            return name+" removed";
        } catch (IOException e) {
            return "Error removing "+name+": "+e.getMessage();
        }
    }
}
