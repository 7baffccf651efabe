/*
 * Stand-in for the IS ServerIterator, written for this program: the IS servers are the folders
 * of the partition's folder.
 */
package is;

import ipc.Partition;

/**
 * Walks the IS servers of a partition, by name.
 */
public class ServerIterator {
    private String[] servers;
    private int next;

    /**
     * @param partition the partition whose servers are walked
     */
    public ServerIterator(Partition partition) {
        servers=Repository.names(partition.getDir(),true);
    }

    /**
     * @return whether a server is left
     */
    public boolean hasMoreElements() {
        return next<servers.length;
    }

    /**
     * @return the next server's name
     */
    public String nextServerName() {
        return servers[next++];
    }
}
