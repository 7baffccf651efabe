/*
 * Stand-in for the IS InfoList, written for this program: a server's objects are the files of
 * its folder.
 */
package is;

import ipc.Partition;

import java.io.File;

/**
 * The objects of one IS server.
 */
public class InfoList {
    private String server;
    private String[] objects;

    /**
     * @param partition the partition
     * @param server the server whose objects are listed
     */
    public InfoList(Partition partition, String server) {
        this.server=server;
        objects=Repository.names(new File(partition.getDir(),server),false);
    }

    /**
     * @return the number of objects
     */
    public int size() {
        return objects.length;
    }

    /**
     * @param i the object's index
     * @return the object, holding its full IS name only
     */
    public AnyInfo getInfo(int i) {
        AnyInfo info=new AnyInfo();
        info.name=server+"."+objects[i];
        return info;
    }
}
