/*
 * Checks an app's integration against a configuration stored as an asset. doTask reads that asset,
 * turns it into an AppConfig through ManifestParser, reads the app's own ManifestInfo through
 * PluginLoader, and then runs a fixed series of checks that each append messages to the shared
 * problems list. The checks cover required, excluded and forbidden components, receivers with
 * their mode and intent filters, meta-data values, an outward-mode asset, and resource names that
 * must be absent. reportProblems runs last; it logs the joined list and throws
 * IllegalArgumentException when any problem was recorded. Nothing in this class clears problems,
 * so a second doTask on the same instance would report earlier messages again.
 */
package com.vivo.unionsdk.check;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.unionsdk.ManifestInfo;
import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.JsonParser;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.MiitHelper;
import com.vivo.unionsdk.utils.SafetyTask;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigChecker extends SafetyTask {
    /**
     * Shared across all checks: each check only appends to this list, and reportProblems reads the
     * whole list to decide whether to throw.
     */
    private ArrayList<String> problems = new ArrayList<>();
    private Context context;

    public ConfigChecker(Context context) {
        // Only the application context is kept, so the checker does not hold a reference to
        // whatever shorter-lived context the caller passed in.
        this.context = context.getApplicationContext();
    }

    /**
     * Builds one string from every recorded problem, each followed by the same decoded suffix, and
     * always logs it. The exception is thrown only when the list is non-empty, so callers of
     * doTask see a failure only for real problems.
     */
    private void reportProblems() {
        StringBuilder allProblems = new StringBuilder();
        Iterator iterator = this.problems.iterator();

        while (iterator.hasNext()) {
            String problem = (String) iterator.next();
            allProblems.append(problem + ByteDecoderAlt.decode(new byte[]{}, 54));
        }

        // When nothing was appended, a decoded placeholder is used instead so the log line still
        // carries text.
        if (TextUtils.isEmpty(allProblems.toString())) {
            allProblems.append(ByteDecoderAlt.decode(new byte[]{}, 36));
        }

        String logInfo = ByteDecoderAlt.decode(new byte[]{}, 254) + allProblems.toString() + ByteDecoderAlt.decode(new byte[]{}, 224);
        LOG.i(ByteDecoderAlt.decode(new byte[]{}, 120), logInfo);
        if (!this.problems.isEmpty()) {
            throw new IllegalArgumentException(ByteDecoderAlt.decode(new byte[]{}, 122) + allProblems.toString() + StringDecryptor.decode(new byte[]{}, 55));
        }
    }

    /**
     * Compares each required meta-data item with the app's meta-data bundle. A bundle that is
     * absent makes every required item a missing-item problem. Otherwise a key whose value is
     * empty or not a String (Bundle.getString returns null for other types) is reported as
     * missing. A present value is compared only when the config gives a non-empty expected value.
     * For example, expected "abc" against actual "abd" adds a mismatch, while an empty expected
     * value with any actual value adds nothing.
     */
    private void checkBundleValues(AppConfig config, ManifestInfo info) {
        ArrayList<MetaDataItem> requiredItems = config.getMetaDataItems();
        Bundle metaData = info.getMetaData();
        if (!requiredItems.isEmpty()) {
            if (metaData == null) {
                Iterator iterator = requiredItems.iterator();

                while (iterator.hasNext()) {
                    MetaDataItem mataDataItem = (MetaDataItem) iterator.next();
                    this.problems.add(StringDecryptor.decode(new byte[]{}, 54) + mataDataItem.getName());
                }
            } else {
                for (MetaDataItem item : requiredItems) {
                    String key = item.getName();
                    String assetsValue = item.getValue();
                    String availableValue = metaData.getString(key);
                    if (TextUtils.isEmpty(availableValue)) {
                        this.problems.add(ByteDecoderAlt.decode(new byte[]{}, 181) + key);
                        // A missing key is reported once; skipping the value comparison avoids a
                        // second message for the same key.
                        continue;
                    }

                    if (!TextUtils.isEmpty(assetsValue) && !assetsValue.equals(availableValue)) {
                        this.problems.add(ByteDecoderAlt.decode(new byte[]{}, 200) + key);
                    }
                }
            }
        }
    }

    /**
     * Each required component is looked up by its exact name in the app's component map, and only
     * names with no entry are reported; the entry found is not inspected further.
     */
    private void checkRequiredItems(AppConfig config, ManifestInfo info) {
        Map<String, ComponentEntry> componentEntrys = info.getComponents();
        ArrayList componentEntryitems = config.getRequiredComponents();
        Iterator iterator = componentEntryitems.iterator();

        while (iterator.hasNext()) {
            ComponentEntry componentEntry = (ComponentEntry) iterator.next();
            String assetsClassName = componentEntry.getName();
            ComponentEntry availableClass = componentEntrys.get(assetsClassName);
            if (availableClass == null) {
                this.problems.add(StringDecryptor.decode(new byte[]{}, 216) + assetsClassName);
            }
        }

    }

    /**
     * Reverse of the required check: an excluded activity is a problem only when its name does
     * appear in the app's activity map.
     */
    private void checkExcludedComponents(AppConfig config, ManifestInfo info) {
        Map<String, ActivityEntry> activityEntrys = info.getActivities();
        ArrayList excludeClass = config.getExcludedActivities();
        Iterator iterator = excludeClass.iterator();

        while (iterator.hasNext()) {
            ActivityEntry item = (ActivityEntry) iterator.next();
            String activityClass = item.getName();
            ActivityEntry availableClass = activityEntrys.get(activityClass);
            if (availableClass != null) {
                this.problems.add(StringDecryptor.decode(new byte[]{}, 5) + activityClass);
            }
        }

    }

    /**
     * Same presence test as the excluded-activity check, but against the app's other components
     * and the config's forbidden list.
     */
    private void checkForbiddenItems(AppConfig config, ManifestInfo info) {
        Map<String, ComponentEntry> componentEntrys = info.getOtherComponents();
        ArrayList forbiddenItems = config.getForbiddenComponents();
        Iterator iterator = forbiddenItems.iterator();

        while (iterator.hasNext()) {
            ComponentEntry item = (ComponentEntry) iterator.next();
            String className = item.getName();
            ComponentEntry availableClass = componentEntrys.get(className);
            if (availableClass != null) {
                this.problems.add(StringDecryptor.decode(new byte[]{}, 138) + className);
            }
        }

    }

    /**
     * Runs the whole validation. The steps must stay in this order: the config asset has to be
     * read and parsed before the app manifest is compared against it.
     */
    @Override
    public void doTask() {
        InputStream assetsStream = null;

        try {
            try {
                assetsStream = this.context.getAssets().open(ByteDecoderAlt.decode(new byte[]{}, 83));
            } catch (IOException e) {
                // An open failure is only logged here; the null stream below turns it into a
                // reported problem.
                LOG.e(ByteDecoderAlt.decode(new byte[]{}, 74), StringDecryptor.decode(new byte[]{}, 24), e);
            }

            // A missing config asset, an unparsable config and an unreadable app manifest all add
            // one problem and call reportProblems at once, which throws. The finally block still
            // closes the stream on these paths.
            if (assetsStream == null) {
                this.problems.add(ByteDecoderAlt.decode(new byte[]{}, 34));
                this.reportProblems();
                return;
            }

            byte[] data = null;

            try {
                data = readStream(assetsStream);
            } catch (IOException e) {
                LOG.e(ByteDecoderAlt.decode(new byte[]{}, 37), ByteDecoderAlt.decode(new byte[]{}, 213), e);
            }

            // readStream returns an empty array for an empty asset, never null, so this branch is
            // reached only after a read exception. It logs and returns without calling
            // reportProblems, so no exception is raised on this path.
            if (data == null) {
                LOG.e(StringDecryptor.decode(new byte[]{}, 13), ByteDecoderAlt.decode(new byte[]{}, 232));
                return;
            }

            // The bytes are wrapped in a fresh stream so the parser works on memory, independent
            // of the asset stream closed in finally.
            ByteArrayInputStream dataStream = new ByteArrayInputStream(data);
            AppConfig appConfig = ManifestParser.parseManifest(this.context, dataStream);
            if (appConfig == null) {
                this.problems.add(StringDecryptor.decode(new byte[]{}, 90));
                this.reportProblems();
                return;
            }

            ManifestInfo manifestInfo = PluginLoader.readManifestInfo(this.context);
            if (manifestInfo == null) {
                this.problems.add(ByteDecoderAlt.decode(new byte[]{}, 23));
                this.reportProblems();
                return;
            }

            // Each check only appends messages, so this order decides the order of messages in the
            // report, not which problems are found.
            this.checkComponents(appConfig, manifestInfo);
            this.checkForbiddenItems(appConfig, manifestInfo);
            this.checkExcludedComponents(appConfig, manifestInfo);
            this.checkRequiredItems(appConfig, manifestInfo);
            this.checkBundleValues(appConfig, manifestInfo);
            this.checkOutwardConfig();
            this.checkResources(appConfig);
        } finally {
            // Runs on every path, including the early returns whose reportProblems call throws.
            FileUtils.closeQuietly(assetsStream);
        }

        // Reached only when every check ran; this is the normal place where the collected problems
        // are logged and thrown.
        this.reportProblems();
    }

    /**
     * Receivers are checked in three steps: an absent receiver is reported; a present one whose
     * mode differs is reported; only when both exist with the same mode are their intent filters
     * compared.
     */
    private void checkComponents(AppConfig config, ManifestInfo info) {
        ArrayList receivers = config.getReceivers();
        ArrayList services = config.getServices();
        Map<String, ActivityEntry> allReceivers = info.getReceivers();
        Iterator iterator = receivers.iterator();

        while (iterator.hasNext()) {
            ActivityEntry receive = (ActivityEntry) iterator.next();
            String receiverName = receive.getName();
            ActivityEntry availableReceiver = allReceivers.get(receiverName);
            if (availableReceiver == null) {
                this.problems.add(StringDecryptor.decode(new byte[]{}, 98) + receiverName);
            } else if (receive.getMode() != availableReceiver.getMode()) {
                this.problems.add(ByteDecoderAlt.decode(new byte[]{}, 253) + receiverName);
            } else {
                ArrayList assetsFilters = receive.getIntentFilters();
                ArrayList realFilters = availableReceiver.getIntentFilters();
                this.checkIntentFilters(assetsFilters, realFilters, receiverName);
            }
        }

        // Each listed service name is looked up in the receivers map taken from the manifest info,
        // and a problem is added when a receiver with that name is found.
        iterator = services.iterator();

        while (iterator.hasNext()) {
            ActivityEntry item = (ActivityEntry) iterator.next();
            String className = item.getName();
            ActivityEntry availableClass = allReceivers.get(className);
            if (availableClass != null) {
                this.problems.add(StringDecryptor.decode(new byte[]{}, 39) + className);
            }
        }

    }

    /**
     * Runs only when MiitHelper.isOutward() is true. It reads a second asset as text, joining the
     * lines without separators, and walks three nested levels. Each of the first two levels holds
     * a JSON string that is parsed again as an object. The check passes only when the innermost
     * value is non-empty and differs from a decoded string; any missing level falls through to the
     * problem below.
     */
    private void checkOutwardConfig() {
        if (MiitHelper.isOutward()) {
            InputStream inputStream = null;

            try {
                inputStream = this.context.getAssets().open(StringDecryptor.decode(new byte[]{}, 51));
                if (inputStream == null) {
                    this.problems.add(StringDecryptor.decode(new byte[]{}, 113));
                    return;
                }

                BufferedReader isr = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder sb = new StringBuilder();

                String receiverName;
                while ((receiverName = isr.readLine()) != null) {
                    sb.append(receiverName);
                }

                JSONObject jsonObject = new JSONObject(sb.toString());
                String entry = JsonParser.getString(jsonObject, StringDecryptor.decode(new byte[]{}, 95));
                if (!TextUtils.isEmpty(entry)) {
                    JSONObject entryObject = new JSONObject(entry);
                    entry = JsonParser.getString(entryObject, ByteDecoderAlt.decode(new byte[]{}, 164));
                    if (!TextUtils.isEmpty(entry)) {
                        receiverName = JsonParser.getString(new JSONObject(entry), ByteDecoderAlt.decode(new byte[]{}, 68));
                        if (!TextUtils.isEmpty(receiverName) && !receiverName.equals(StringDecryptor.decode(new byte[]{}, 252))) {
                            return;
                        }
                    }
                }

                // Reached whenever the early return above did not happen: an empty level, an empty
                // final value or the decoded value itself.
                this.problems.add(ByteDecoderAlt.decode(new byte[]{}, 31));
            } catch (IOException e) {
                LOG.e(ByteDecoderAlt.decode(new byte[]{}, 124), StringDecryptor.decode(new byte[]{}, 71), e);
                if (inputStream == null) {
                    this.problems.add(StringDecryptor.decode(new byte[]{}, 87));
                }
            } catch (JSONException e) {
                LOG.e(StringDecryptor.decode(new byte[]{}, 254), ByteDecoderAlt.decode(new byte[]{}, 178), e);
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }

            }

        }
    }

    /**
     * Works on copies so the original lists are untouched. An empty asset list leaves every real
     * filter unmatched, an empty real list leaves every asset filter unmatched, and two empty
     * lists match. Otherwise every real filter matched by any asset filter is dropped, and each
     * asset filter that matched at least one real filter is dropped. For example, assets [A, B]
     * and real [A'] with A matching A' leave B unmatched, which adds one problem for this
     * receiver.
     */
    private void checkIntentFilters(ArrayList<IntentFilter> assetsFilters, ArrayList<IntentFilter> realFilters, String receiverName) {
        ArrayList filtersFromReal = new ArrayList();
        ArrayList filtersFromAssets = new ArrayList();
        int sizeA = assetsFilters.size();
        int sizeB = realFilters.size();
        if (sizeA == 0) {
            filtersFromReal.addAll(realFilters);
        } else if (sizeB == 0) {
            filtersFromAssets.addAll(assetsFilters);
        } else {
            filtersFromAssets.addAll(assetsFilters);
            filtersFromReal.addAll(realFilters);

            for (int i = 0; i < sizeA; ++i) {
                IntentFilter filterInAssets = assetsFilters.get(i);
                boolean matched = false;

                for (int j = 0; j < sizeB; ++j) {
                    IntentFilter filterInReal = realFilters.get(j);
                    if (this.filtersMatch(filterInAssets, filterInReal)) {
                        matched = true;
                        // remove drops the very object taken from realFilters, so a real filter
                        // matched by several asset filters is removed once and later removals are
                        // no-ops.
                        filtersFromReal.remove(filterInReal);
                    }
                }

                if (matched) {
                    filtersFromAssets.remove(filterInAssets);
                }
            }
        }

        if (filtersFromReal.size() > 0 || filtersFromAssets.size() > 0) {
            this.problems.add(ByteDecoderAlt.decode(new byte[]{}, 15) + receiverName);
        }

    }

    /**
     * Two filters match only when all five parts match; evaluation stops at the first part that
     * differs.
     */
    private boolean filtersMatch(IntentFilter filter1, IntentFilter filter2) {
        if (!this.filterPartMatches(filter1, filter2, 0)) {
            return false;
        } else if (!this.filterPartMatches(filter1, filter2, 1)) {
            return false;
        } else if (!this.filterPartMatches(filter1, filter2, 2)) {
            return false;
        } else if (!this.filterPartMatches(filter1, filter2, 3)) {
            return false;
        } else {
            return this.filterPartMatches(filter1, filter2, 4);
        }
    }

    // partType: 0 actions, 1 categories, 2 data schemes, 3 data authority hosts, 4 data paths
    private boolean filterPartMatches(IntentFilter filter1, IntentFilter filter2, int partType) {
        // Parts must have equal counts. Then each item of filter1 must equal at least one item of
        // filter2. This is a membership test, not a one-to-one pairing. Actions [X, X] against [X,
        // Y] pass, because both X entries find the first X. A partType outside 0 to 4 leaves both
        // counts at zero and returns true.
        int count1 = 0;
        int count2 = 0;
        int i;
        if (partType == 0) {
            count1 = filter1.countActions();
            count2 = filter2.countActions();
        } else if (partType == 1) {
            count1 = filter1.countCategories();
            count2 = filter2.countCategories();
        } else if (partType == 2) {
            count1 = filter1.countDataSchemes();
            count2 = filter2.countDataSchemes();
        } else if (partType == 3) {
            count1 = filter1.countDataAuthorities();
            count2 = filter2.countDataAuthorities();
        } else if (partType == 4) {
            count1 = filter1.countDataPaths();
            count2 = filter2.countDataPaths();
        }

        if (count1 != count2) {
            return false;
        } else {
            for (i = 0; i < count1; ++i) {
                String item1 = null;
                boolean matched = false;

                for (int j = 0; j < count2; ++j) {
                    String item2 = null;
                    if (partType == 0) {
                        item1 = filter1.getAction(i);
                        item2 = filter2.getAction(j);
                    } else if (partType == 1) {
                        item1 = filter1.getCategory(i);
                        item2 = filter2.getCategory(j);
                    } else if (partType == 2) {
                        item1 = filter1.getDataScheme(i);
                        item2 = filter2.getDataScheme(j);
                    } else if (partType == 3) {
                        item1 = filter1.getDataAuthority(i).getHost();
                        item2 = filter2.getDataAuthority(j).getHost();
                    } else if (partType == 4) {
                        item1 = filter1.getDataPath(i).getPath();
                        item2 = filter2.getDataPath(j).getPath();
                    }

                    // item1 is reassigned for every j, but it always reads index i, so the
                    // comparison is always filter1's i-th item against filter2's j-th.
                    if (item1.equals(item2)) {
                        matched = true;
                    }
                }

                if (!matched) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns -1 and returns all the bytes. An
     * empty stream yields a zero-length array. The caller closes the stream.
     */
    static private byte[] readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int nRead;
        byte[] data = new byte[4096];

        while ((nRead = inputStream.read(data, 0, data.length)) != -1) {
            byteArrayOutputStream.write(data, 0, nRead);
        }

        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Three lists of names that must not exist as resources of the app's own package, each
     * resolved with its own decoded resource type. Resources.getIdentifier returns 0 when no such
     * resource exists, so a positive id means the name is present and is reported.
     */
    private void checkResources(AppConfig config) {
        ArrayList<String> primaryNames = config.getPrimaryResourceNames();
        ArrayList<String> secondaryNames = config.getSecondaryResourceNames();
        ArrayList<String> tertiaryNames = config.getTertiaryResourceNames();

        String resourceToCheck;
        int resId;
        Resources resources;
        for (String name : primaryNames) {
            resourceToCheck = name;
            resources = this.context.getResources();
            String packageName = this.context.getPackageName();
            resId = resources.getIdentifier(resourceToCheck, StringDecryptor.decode(new byte[]{}, 250), packageName);
            if (resId > 0) {
                this.problems.add(StringDecryptor.decode(new byte[]{}, 9) + resourceToCheck);
            }
        }

        for (String name : secondaryNames) {
            resourceToCheck = name;
            resources = this.context.getResources();
            String packageName = this.context.getPackageName();
            resId = resources.getIdentifier(resourceToCheck, StringDecryptor.decode(new byte[]{}, 8), packageName);
            if (resId > 0) {
                this.problems.add(ByteDecoderAlt.decode(new byte[]{}, 177) + resourceToCheck);
            }
        }

        for (String name : tertiaryNames) {
            resourceToCheck = name;
            resources = this.context.getResources();
            String packageName = this.context.getPackageName();
            resId = resources.getIdentifier(resourceToCheck, StringDecryptor.decode(new byte[]{}, 182), packageName);
            if (resId > 0) {
                this.problems.add(StringDecryptor.decode(new byte[]{}, 27) + resourceToCheck);
            }
        }

    }
}
