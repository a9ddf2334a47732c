package com.vivo.unionsdk.check;

import java.util.ArrayList;

/**
 * What the integration description asks of the host's manifest and resources.
 */
public class AppConfig {

    private final ArrayList<ActivityEntry> receivers = new ArrayList<>();
    private final ArrayList<ActivityEntry> services = new ArrayList<>();
    private final ArrayList<ActivityEntry> excludedActivities = new ArrayList<>();
    private final ArrayList<ComponentEntry> forbiddenComponents = new ArrayList<>();
    private final ArrayList<ComponentEntry> requiredComponents = new ArrayList<>();
    private final ArrayList<MetaDataItem> metaDataItems = new ArrayList<>();
    private final ArrayList<String> primaryResourceNames = new ArrayList<>();
    private final ArrayList<String> secondaryResourceNames = new ArrayList<>();
    private final ArrayList<String> tertiaryResourceNames = new ArrayList<>();

    /** An activity that must be declared, with the same mode and intent filters. */
    public void addActivity(ActivityEntry entry) {
        receivers.add(entry);
    }

    /** An activity that must not be declared among the exported ones. */
    public void addDisabledActivity(ActivityEntry entry) {
        services.add(entry);
    }

    /** An activity that must not be declared. */
    public void addDisabledActivityEntry(ActivityEntry entry) {
        excludedActivities.add(entry);
    }

    /** A component that must not be declared among the exported ones. */
    public void addDisabledComponent(ComponentEntry entry) {
        forbiddenComponents.add(entry);
    }

    /** A component that must be declared. */
    public void addComponent(ComponentEntry entry) {
        requiredComponents.add(entry);
    }

    public void addMetaData(MetaDataItem item) {
        metaDataItems.add(item);
    }

    /** Resource names the host must not define, by resource type. */
    public void addDisabledName(String name) {
        primaryResourceNames.add(name);
    }

    public void addDisabledValue(String name) {
        secondaryResourceNames.add(name);
    }

    public void addDisabledItem(String name) {
        tertiaryResourceNames.add(name);
    }

    public ArrayList<ActivityEntry> getReceivers() {
        return receivers;
    }

    public ArrayList<ActivityEntry> getServices() {
        return services;
    }

    public ArrayList<ActivityEntry> getExcludedActivities() {
        return excludedActivities;
    }

    public ArrayList<ComponentEntry> getForbiddenComponents() {
        return forbiddenComponents;
    }

    public ArrayList<ComponentEntry> getRequiredComponents() {
        return requiredComponents;
    }

    public ArrayList<MetaDataItem> getMetaDataItems() {
        return metaDataItems;
    }

    public ArrayList<String> getPrimaryResourceNames() {
        return primaryResourceNames;
    }

    public ArrayList<String> getSecondaryResourceNames() {
        return secondaryResourceNames;
    }

    public ArrayList<String> getTertiaryResourceNames() {
        return tertiaryResourceNames;
    }
}
