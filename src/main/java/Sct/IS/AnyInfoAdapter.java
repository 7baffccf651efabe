package Sct.IS;

import Sct.Serializable;

import is.AnyInfo;

import java.util.Map;

/**
 * Shows a raw IS AnyInfo as an SCT object.
 */
public class AnyInfoAdapter implements Serializable {
    private AnyInfo info;

    /**
     * @param info the AnyInfo to answer from
     */
    public AnyInfoAdapter(AnyInfo info) {
        this.info=info;
    }

    public String getName() {
        return info.getName();
    }

    public Map<String,Object> getAttributes() {
        return info.getAttributes();
    }
}
