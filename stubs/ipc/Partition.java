/*
 * Stand-in for the IPC partition, written for this program: a partition is the folder of its
 * name under the root folder that the environment variable IPC_ROOT names ("partitions" when
 * unset).
 */
package ipc;

import java.io.File;

/**
 * A partition, kept as a folder under IPC_ROOT.
 */
public class Partition {
    private File dir;

    /**
     * Makes the partition of the given name.
     * @param name the partition's name
     */
    public Partition(String name) {
        String root=System.getenv("IPC_ROOT");
        dir=new File(root==null ? "partitions" : root,name);
    }

    /**
     * @return the partition's folder
     */
    public File getDir() {
        return dir;
    }
}
