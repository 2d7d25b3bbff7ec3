// Stand-in for the Umeng push SDK's message entity, which is not served: the fields the app reads.
package com.umeng.message.entity;

public class UMessage {
    public String custom;
    public String text;
    public String title;
    public String ticker;
    public int builder_id;
    public String display_type;
}
