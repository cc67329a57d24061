/*
 * Bus event with tag 50 that describes one operation on a profile photo. The sender fills it
 * through the three setters before posting it, and any field left unset stays 0.
 */
package com.valdedex.yshfq.busevent;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * 资料照片的操作：groupPosition 是第几组照片，childPosition 是组内第几张；
 * operationType 0 继续上传（整组），1 重新上传，2 删除。
 */
public class PhotoModelEvent implements IBus.IEvent {
    private int groupPosition;
    private int childPosition;
    /**
     * If this is never set it stays 0, which means continue uploading the whole group.
     */
    private int operationType;

    public void setGroupPosition(int groupPosition) {
        this.groupPosition = groupPosition;
    }

    public void setChildPosition(int childPosition) {
        this.childPosition = childPosition;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    @Override
    public int getTag() {
        return 50;
    }
}
