/*
 * Data holder for one entry: an int type, a display text and a file name, plus a child list that
 * the constructor leaves null.
 */
package com.teldanix.prokeyboardforiphone12.adapter;

import java.util.List;

public class Item {
    public int type;
    public String dText;
    public String fileName;
    public List<Item> invisibleChildren;

    public Item(int type, String dText, String fileName) {
        this.type = type;
        this.dText = dText;
        this.fileName = fileName;
    }
}
