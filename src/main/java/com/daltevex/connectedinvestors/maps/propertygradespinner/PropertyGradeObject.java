package com.daltevex.connectedinvestors.maps.propertygradespinner;

/**
 * One row of the property grade spinner. The prompt row has a null id and a null selection.
 */
public class PropertyGradeObject {

    private String id;
    private String title;
    private String description;
    private Boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
}
