/*
 * Collects the host manifest's components into two maps keyed by component name, plus the
 * meta-data bundle. addComponent fills one map and addExportedComponent the other. Adding a name
 * that is already present replaces the earlier entry. The activity views filter each map down to
 * its ActivityEntry instances.
 */
package com.vivo.unionsdk;

import android.os.Bundle;

import com.vivo.unionsdk.check.ActivityEntry;
import com.vivo.unionsdk.check.ComponentEntry;

import java.util.HashMap;
import java.util.Map;

/**
 * What the host app's manifest declares: its components, the exported ones apart, and its meta-data.
 */
public class ManifestInfo {

    private final Map<String, ComponentEntry> components = new HashMap<>();
    private final Map<String, ComponentEntry> exportedComponents = new HashMap<>();
    private Bundle metaData;

    public void addComponent(ComponentEntry entry) {
        components.put(entry.getName(), entry);
    }

    public void addExportedComponent(ComponentEntry entry) {
        exportedComponents.put(entry.getName(), entry);
    }

    public Map<String, ComponentEntry> getComponents() {
        return components;
    }

    public Map<String, ComponentEntry> getOtherComponents() {
        // Returns the map filled by addExportedComponent.
        return exportedComponents;
    }

    public Map<String, ActivityEntry> getActivities() {
        return activitiesOf(components);
    }

    public Map<String, ActivityEntry> getReceivers() {
        // Applies the same ActivityEntry filter as getActivities, but to the map filled by
        // addExportedComponent.
        return activitiesOf(exportedComponents);
    }

    private static Map<String, ActivityEntry> activitiesOf(Map<String, ComponentEntry> entries) {
        // Builds a new map on each call, so changing it leaves the stored maps alone; the entries
        // themselves are shared.
        Map<String, ActivityEntry> activities = new HashMap<>();
        for (ComponentEntry entry : entries.values()) {
            if (entry instanceof ActivityEntry) {
                activities.put(entry.getName(), (ActivityEntry) entry);
            }
        }
        return activities;
    }

    public Bundle getMetaData() {
        return metaData;
    }

    public void setMetaData(Bundle metaData) {
        this.metaData = metaData;
    }
}
