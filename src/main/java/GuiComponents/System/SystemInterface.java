package GuiComponents.System;

import Sct.IS.SctNames;

import ipc.Partition;

/**
 * The system that the program works in: its partition.
 */
public class SystemInterface {
    private static final SystemInterface instance=new SystemInterface();
    private Partition partition=new Partition(SctNames.getPartitionName());

    /**
     * @return the program's one SystemInterface
     */
    public static SystemInterface getInstance() {
        return instance;
    }

    /**
     * @return the partition named by SctNames
     */
    public Partition getPartition() {
        return partition;
    }
}
