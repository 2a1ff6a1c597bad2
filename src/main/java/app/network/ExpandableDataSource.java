/*
 * Abstract two-level list model: groups are read by position and children by position within a
 * group, with empty marker classes for the item types.
 */
package app.network;

public abstract class ExpandableDataSource {

    public static abstract class ItemBase {
    }

    public static abstract class GroupItem extends ItemBase {
    }

    public static abstract class ChildItem extends ItemBase {
    }

    public abstract int getGroupCount();

    public abstract GroupItem getGroup(int groupPosition);

    public abstract ChildItem getChild(int groupPosition, int childPosition);
}
