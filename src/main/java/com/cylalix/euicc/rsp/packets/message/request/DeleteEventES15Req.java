/*
 * Request body whose @MsgType annotation holds a path string, with two string fields behind plain
 * accessors. Because checkParameters is not overridden, the inherited empty check lets any field
 * values through.
 */
package com.cylalix.euicc.rsp.packets.message.request;

import com.cylalix.euicc.rsp.packets.message.MsgType;
import com.cylalix.euicc.rsp.packets.message.request.base.RequestMsgBody;

@MsgType("/gsma/rsp2/es15/deleteEvent")
public class DeleteEventES15Req extends RequestMsgBody {


    private String eid;

    private String eventId;

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

}
