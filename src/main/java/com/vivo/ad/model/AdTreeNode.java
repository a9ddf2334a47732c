/*
 * Builds a tree of titled links with image URLs from nested JSON, parsing each node's child array
 * recursively into more nodes. The setters let nodes be built or changed by hand as well.
 */
package com.vivo.ad.model;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdTreeNode implements Serializable {
    private String id;
    private String title;
    private String link;
    private String imageUrl;
    private ArrayList<AdTreeNode> children;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getId() {
        return id;
    }

    public ArrayList<AdTreeNode> getChildren() {
        return children;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    /**
     * The JSON path fills title, link and image URL but never id, which only setId sets.
     */
    public AdTreeNode(JSONObject jsonObject) {
        title = JsonParserUtil.getString(ByteDecoderAlt.registry(new byte[0], 208), jsonObject);
        link = JsonParserUtil.getString(StringDecryptor.decrypt2(new byte[0], 151), jsonObject);
        imageUrl = JsonParserUtil.getString(StringDecryptor.decrypt2(new byte[0], 192), jsonObject);
        JSONArray nodes = JsonParserUtil.getJSONArray(ByteDecoderAlt.registry(new byte[0], 41), jsonObject);
        // Children stay null, not empty, when the array is missing or empty. Entries that are not
        // objects are skipped, so [obj, 3, obj] gives two children. Recursion goes as deep as the
        // JSON nests.
        if (nodes != null && nodes.length() > 0) {
            children = new ArrayList<>();
            for (int i = 0; i < nodes.length(); i++) {
                JSONObject object = nodes.optJSONObject(i);
                if (object != null) {
                    AdTreeNode node = new AdTreeNode(object);
                    children.add(node);
                }
            }
        }
    }

    /**
     * Leaves every field null and type at 0, for a node filled through the setters.
     */
    public AdTreeNode() {
        super();
    }


    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setChildren(ArrayList<AdTreeNode> children) {
        this.children = children;
    }

    // Members AdUtils sets that the answer's fields above don't hold.
    private int type;
    private String desc;

    public void setType(int type) {
        this.type = type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
