package Sct.IS;

import GuiComponents.System.ISInterface;

import Sct.Serializable;

import is.AnyInfo;

import java.io.IOException;

/**
 * Reads SCT objects from the partition's IS.
 */
public class ObjectManagerIS {
    private static final ObjectManagerIS instance=new ObjectManagerIS();

    /**
     * @return the program's one ObjectManagerIS
     */
    public static ObjectManagerIS getInstance() {
        return instance;
    }

    /**
     * @param name the object's full IS name
     * @return the object
     * @throws IOException when the name is no object that can be read
     */
    public Serializable readObject(String name) throws IOException {
        AnyInfo info=new AnyInfo();
        ISInterface.getInstance().getRepository().getValue(name,info);
        return new AnyInfoAdapter(info);
    }
}
