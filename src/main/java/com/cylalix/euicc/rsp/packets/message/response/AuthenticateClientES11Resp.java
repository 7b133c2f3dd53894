/*
 * Holds the server's answer to an ES11 AuthenticateClient: a transaction id and a list of event
 * entries, each pairing an event id with a server address. The fields are only read, through
 * getters; nothing in this class assigns them.
 */
package com.cylalix.euicc.rsp.packets.message.response;

import com.cylalix.euicc.rsp.packets.message.response.base.ResponseMsgBody;

import java.util.List;

public class AuthenticateClientES11Resp extends ResponseMsgBody {

    private String transactionId;

    private List<EventEntry> eventEntries;

    public String getTransactionId() {
        return transactionId;
    }

    public List<EventEntry> getEventEntries() {
        return eventEntries;
    }

    public static class EventEntry {
        private String eventId;
        private String rspServerAddress;

        public String getEventId() {
            return eventId;
        }

        public String getRspServerAddress() {
            return rspServerAddress;
        }
    }

}
