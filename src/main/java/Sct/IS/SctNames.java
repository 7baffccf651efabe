package Sct.IS;

/**
 * Names that the SCT software uses in IS.
 */
public class SctNames {
    /**
     * @return the partition's name: the environment variable SCT_PARTITION, or "SCT" when unset
     */
    public static String getPartitionName() {
        String name=System.getenv("SCT_PARTITION");
        return name==null ? "SCT" : name;
    }
}
