/*
 * Immutable carrier for a chosen group's id, name and picture, read by
 * AddTopicActivity.onChooseGroup to replace its current choice.
 */
package com.solnozo.community;

/**
 * EventBus 事件：在小组列表里选中了发话题所在的小组（id、名称、完整图片地址）。
 */
public class ChooseGroupEvent {
    /**
     * A nonzero id is what AddTopicActivity treats as a chosen group.
     */
    private int groupId;
    private String groupName;
    private String groupPic;

    public ChooseGroupEvent(int groupId, String groupName, String groupPic) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupPic = groupPic;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupPic() {
        return groupPic;
    }
}
