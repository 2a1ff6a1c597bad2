/*
 * Turns a package's video layers into the two-level data for the expandable layer list: each layer
 * becomes a LayerItem group paired with a list of VideoItem children, kept in input order in
 * groups. The getters check positions and then index into groups.
 */
package app.network;

import app.api.model.PackageDetailResponse2;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class LayerDataSource extends ExpandableDataSource {

    public static final class LayerItem extends GroupItem {
        public final long id;
        public String title;
        /**
         * Next child id for this group, starting at zero and bumped once per video.
         */
        public long nextChildId;

        public LayerItem(long id, int layerId, int packageId, String title, List<PackageDetailResponse2.VideoItem> videos) {
            this.id = id;
            this.title = title;
            nextChildId = 0;
        }
    }

    public static final class VideoItem extends ChildItem {
        public long id;
        public Integer videoId;
        public String title;

        public VideoItem(long id, Integer videoId, String title, String videoThumbnail, String videoFilename, String videoDuration, String shortDescription, int packageId) {
            this.id = id;
            this.videoId = videoId;
            this.title = title;
        }

    }

    /**
     * One pair per layer: first is the group, second its children. As a LinkedList, each
     * positional get walks the list.
     */
    public List<Pair<LayerItem, List<ChildItem>>> groups = new LinkedList<>();


    public LayerDataSource(List<PackageDetailResponse2.PackageVideoLayer> items) {

        // The index j becomes the group id, so ids equal positions here; an empty input list gives
        // no groups.
        for (int j = 0; j < items.size(); j++) {
            LayerItem itemGroup = new LayerItem(j, items.get(j).layerId, items.get(j).packageId, items.get(j).layerTitle, items.get(j).videos);
            final List<ChildItem> children = new ArrayList<>();
            for (int k = 0; k < items.get(j).videos.size(); k++) {
                // Post-increment hands out 0, 1, 2 in turn, so a layer with three videos gets
                // child ids 0, 1 and 2, and the next layer starts again at 0.
                long childId = itemGroup.nextChildId++;
                // packageId.intValue() unboxes the layer's package id, so a null value throws
                // NullPointerException during construction.
                children.add(new VideoItem(
                        childId,
                        items.get(j).videos.get(k).videoId,
                        items.get(j).videos.get(k).videoTitle,
                        items.get(j).videos.get(k).videoThumbnail,
                        items.get(j).videos.get(k).videoFilename,
                        items.get(j).videos.get(k).videoDuration,
                        items.get(j).videos.get(k).shortDescription,
                        items.get(j).packageId.intValue())
                );
            }
            groups.add(new Pair<>(itemGroup, children));
        }
    }

    @Override
    public ChildItem getChild(int groupPosition, int childPosition) {
        // Positions outside 0 to getGroupCount() minus one throw IndexOutOfBoundsException instead
        // of returning null.
        if (groupPosition < 0 || groupPosition >= getGroupCount()) {
            throw new IndexOutOfBoundsException("groupPosition = " + groupPosition);
        }

        final List<ChildItem> children = groups.get(groupPosition).second;

        if (childPosition < 0 || childPosition >= children.size()) {
            throw new IndexOutOfBoundsException("childPosition = " + childPosition);
        }

        return children.get(childPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public GroupItem getGroup(int groupPosition) {
        if (groupPosition < 0 || groupPosition >= getGroupCount()) {
            throw new IndexOutOfBoundsException("groupPosition = " + groupPosition);
        }

        return groups.get(groupPosition).first;
    }
}
