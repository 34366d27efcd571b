/*
 * Builds the installer screen's UI model from one raw JSON resource, read in two passes. load
 * creates the name-keyed maps and calls parseLayouts, which reads only LayoutObject entries. It
 * then calls parseFile, which rereads the same resource, parses every other kind of entry and
 * looks up names in the maps filled so far; resolveLayouts then attaches layout params to each
 * layout. All parse methods share one JsonReader cursor: each expects the reader at the start of
 * its value and leaves it just past that value. Names that don't resolve are dropped silently, so
 * an entry must come before anything that refers to it.
 */
package com.solsatra.android.ANMP.GloftDYHM.installer.UI;

import android.app.Activity;
import android.content.Context;
import android.util.JsonReader;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;

import com.solsatra.android.ANMP.GloftDYHM.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

class LayoutJsonParser {
    /**
     * Each map is keyed by the entry's name and filled in file order. A later entry with the same
     * name replaces the earlier value but keeps the original position, and resolveLayouts walks
     * layouts in this order.
     */
    LinkedHashMap layouts;
    LinkedHashMap animations;
    LinkedHashMap videos;
    LinkedHashMap images;
    LinkedHashMap texts;
    /**
     * Every AnimationChain entry is stored under the single key "debug", so this map holds at most
     * one value.
     */
    LinkedHashMap animationChains;
    LinkedHashMap imageSliders;
    LinkedHashMap videoStreams;
    LinkedHashMap textSliders;
    LinkedHashMap interactButtons;
    LinkedHashMap buttonLists;
    LinkedHashMap gameboxes;
    /**
     * The one cursor shared by every parse method. parseFile replaces it with a new reader over
     * the same resource after load closes the first-pass reader.
     */
    JsonReader reader;
    /**
     * Stays null unless the resource has a MainComponents entry; a later MainComponents entry
     * replaces an earlier one.
     */
    MainComponents mainComponents;
    /**
     * Supplies the resources and the package name for identifier lookups, and is the Context
     * passed to reflected view group constructors.
     */
    Activity activity;

    /**
     * Only stores the activity. The maps stay null until load creates them, so load must run
     * before any parse method is called.
     */
    public LayoutJsonParser(Activity activity) {
        this.reader = null;
        this.mainComponents = null;
        this.activity = activity;
    }

    /**
     * Reads the MainComponents object, whose keys name entries parsed earlier in the second pass.
     * Each key sets its has flag only when the name is found; an unknown name leaves both the
     * field and the flag untouched. Music is the exception: it is an inline object parsed on the
     * spot and always sets hasMusic.
     */
    MainComponents parseMainComponents() throws IOException {
        MainComponents mc = new MainComponents();
        this.reader.beginObject();
        while (this.reader.hasNext()) {
            String name = this.reader.nextName();
            switch (name) {
                case "Game":
                    // Game looks only in the gamebox map, so the name must match a Gamebox entry
                    // placed before MainComponents.
                    String gameboxName = this.reader.nextString();
                    if (this.gameboxes.containsKey(gameboxName)) {
                        mc.interceptorConfig = (StringPair) this.gameboxes.get(gameboxName);
                        mc.hasInterceptor = true;
                        break;
                    } else {
                        break;
                    }
                case "Hints":
                    // Hints resolves against TextSlider entries only.
                    String hintsName = this.reader.nextString();
                    if (this.textSliders.containsKey(hintsName)) {
                        mc.carouselChain = (ChainData) this.textSliders.get(hintsName);
                        mc.hasCarousel = true;
                        break;
                    } else {
                        break;
                    }
                case "Music":
                    mc.soundList = parseMusic();
                    mc.hasMusic = true;
                    break;
                case "Background":
                    // Background is looked up among image sliders first and then among video
                    // streams. When both maps hold the same name, the slideshow wins and hasVideo
                    // stays false.
                    String backgroundName = this.reader.nextString();
                    if (this.imageSliders.containsKey(backgroundName)) {
                        mc.backgroundScreen = (ScreenDef) this.imageSliders.get(backgroundName);
                        mc.hasSlideshow = true;
                        break;
                    } else if (this.videoStreams.containsKey(backgroundName)) {
                        mc.videoPlaylist = (NamedList) this.videoStreams.get(backgroundName);
                        mc.hasVideo = true;
                        break;
                    } else {
                        break;
                    }
                case "Loading":
                    // Loading accepts only image sliders; a video stream name here is ignored.
                    String loadingName = this.reader.nextString();
                    if (this.imageSliders.containsKey(loadingName)) {
                        mc.bannerScreen = (ScreenDef) this.imageSliders.get(loadingName);
                        mc.hasBanner = true;
                        break;
                    } else {
                        break;
                    }
                case "Buttons":
                    // Buttons resolves against ButtonList entries, each of which already holds its
                    // resolved InteractButton items.
                    String buttonListName = this.reader.nextString();
                    if (this.buttonLists.containsKey(buttonListName)) {
                        mc.buttonsScreen = (ScreenConfig) this.buttonLists.get(buttonListName);
                        mc.hasButtons = true;
                        break;
                    } else {
                        break;
                    }
                // Unknown keys are skipped whole, including nested objects and arrays, so the
                // cursor stays aligned for the next name.
                default:
                    this.reader.skipValue();
                    break;
            }
        }
        this.reader.endObject();
        return mc;
    }

    /**
     * Second pass over the same resource. LayoutObject keys fall to the default branch and are
     * skipped, because parseLayouts has already read them. Each entry is put into its map as soon
     * as it is parsed, which lets later entries refer to it by name.
     */
    void parseFile() throws IOException {
        // Opens the same raw resource as parseLayouts; load closes the first-pass reader before
        // this call.
        InputStream in_s = this.activity.getResources().openRawResource(R.raw.b);
        this.reader = new JsonReader(new InputStreamReader(in_s, "UTF-8"));
        // Lenient mode, which accepts non-standard JSON, is switched on only while
        // UIManager.firstRun is set. parseLayouts uses the same rule, so both passes accept the
        // same input.
        if (UIManager.firstRun) {
            this.reader.setLenient(true);
        }
        this.reader.beginObject();
        while (this.reader.hasNext()) {
            String name = this.reader.nextName();
            switch (name) {
                case "ButtonList":
                    ScreenConfig bl = parseButtonList();
                    this.buttonLists.put(bl.name, bl);
                    break;
                case "VideoStream":
                    NamedList vstream = parseVideoStream();
                    this.videoStreams.put(vstream.name, vstream);
                    break;
                case "AnimationChain":
                    // The chain's content is skipped and a new Placeholder is stored under
                    // "debug", so repeated AnimationChain entries keep replacing the same key.
                    this.reader.skipValue();
                    this.animationChains.put("debug", newAnimationChain());
                    break;
                case "ImageObject":
                    // Image objects refer to animations by name, so their AnimationObject entries
                    // must appear above them in the file.
                    ImageItem iObj = parseImageObject();
                    this.images.put(iObj.name, iObj);
                    break;
                case "TextObject":
                    TextItem tObj = parseTextObject();
                    // Text objects keep their Name in the text field, which is also their map key.
                    this.texts.put(tObj.text, tObj);
                    break;
                case "AnimationObject":
                    AnimConfig anim = parseAnimation();
                    this.animations.put(anim.name, anim);
                    break;
                case "VideoObject":
                    ItemConfig vObj = parseVideoObject();
                    this.videos.put(vObj.name, vObj);
                    break;
                case "ImageSlider":
                    // An ImageSlider can only list ImageObject entries that came before it.
                    ScreenDef ss = parseImageSlider();
                    this.imageSliders.put(ss.name, ss);
                    break;
                case "TextSlider":
                    ChainData ts = parseTextSlider();
                    this.textSliders.put(ts.name, ts);
                    break;
                case "InteractButton":
                    // An InteractButton must come before any ButtonList that names it.
                    ControlDef ib = parseInteractButton();
                    this.interactButtons.put(ib.name, ib);
                    break;
                case "Gamebox":
                    StringPair gb = parseGamebox();
                    this.gameboxes.put(gb.name, gb);
                    break;
                case "MainComponents":
                    // Parsed in place against the maps filled so far, so an entry placed after
                    // MainComponents in the file cannot be named by it.
                    this.mainComponents = parseMainComponents();
                    break;
                default:
                    this.reader.skipValue();
                    break;
            }
        }
        this.reader.endObject();
    }

    /**
     * RunAnimation must name an AnimationObject defined earlier; hasRun is set only when it
     * resolves.
     */
    ItemConfig parseVideoObject() throws IOException {
        ItemConfig vv = new ItemConfig();
        this.reader.beginObject();
        while (this.reader.hasNext()) {
            String name = this.reader.nextName();
            switch (name) {
                case "Name":
                    vv.name = this.reader.nextString();
                    break;
                case "Layout":
                    // Layout names resolve against the first pass, so any LayoutObject in the file
                    // works wherever it sits. An unknown Layout leaves viewDef unset, and unlike
                    // ImageObject no flag records that.
                    String layoutName = this.reader.nextString();
                    if (this.layouts.containsKey(layoutName)) {
                        vv.viewDef = (ViewDef) this.layouts.get(layoutName);
                        break;
                    } else {
                        break;
                    }
                case "ResourceId":
                    // Goes through resolveResourceId, so a value with fewer than two dot-separated
                    // parts becomes -1.
                    vv.videoRes = resolveResourceId(this.reader.nextString());
                    break;
                case "RunAnimation":
                    vv.runAnim = (AnimConfig) this.animations.get(this.reader.nextString());
                    if (vv.runAnim != null) {
                        vv.hasRun = true;
                        break;
                    } else {
                        break;
                    }
                default:
                    this.reader.skipValue();
                    break;
            }
        }
        this.reader.endObject();
        return vv;
    }

    /**
     * Reads a named playlist of VideoObject names. Each name is looked up in videos and kept in
     * array order. Names not yet defined are dropped, so the playlist can be shorter than the
     * array.
     */
    NamedList parseVideoStream() throws IOException {
        NamedList vs = new NamedList();
        this.reader.beginObject();
        while (this.reader.hasNext()) {
            String name = this.reader.nextName();
            switch (name) {
                case "Name":
                    vs.name = this.reader.nextString();
                    break;
                case "Videos":
                    this.reader.beginArray();
                    while (this.reader.hasNext()) {
                        String vName = this.reader.nextString();
                        if (this.videos.containsKey(vName)) {
                            vs.items.add((ItemConfig) this.videos.get(vName));
                        }
                    }
                    this.reader.endArray();
                    break;
                default:
                    this.reader.skipValue();
                    break;
            }
        }
        this.reader.endObject();
        return vs;
    }

    /**
     * Runs after both passes, once every layout's view group and dimensions are known. Layouts
     * with Rules always get RelativeLayout params whatever their Type, and each rule is added in
     * list order. The others get the params class nested in their own type: for example, Type
     * "FrameLayout" without Rules gives android.widget.FrameLayout$LayoutParams built from its
     * width and height.
     */
    void resolveLayouts() {
        for (Map.Entry entry : (Set<Map.Entry>) this.layouts.entrySet()) {
            ViewDef cl = (ViewDef) entry.getValue();
            if (cl.hasRules) {
                cl.margins = createLayoutParams("android.widget.RelativeLayout$LayoutParams", cl.dimensions);
                Iterator it = cl.rules.iterator();
                while (it.hasNext()) {
                    RangeInfo r = (RangeInfo) it.next();
                    // A rule whose subject resolved is added with the anchor view's id. Otherwise
                    // only the verb is added, which suits RelativeLayout verbs such as
                    // ALIGN_PARENT_TOP that take no anchor.
                    if (r.hasAnchor) {
                        ((RelativeLayout.LayoutParams) cl.margins).addRule(r.verb, r.anchorId);
                    } else {
                        ((RelativeLayout.LayoutParams) cl.margins).addRule(r.verb);
                    }
                }
            } else {
                cl.margins = createLayoutParams("android.widget." + cl.type + "$LayoutParams", cl.dimensions);
            }
        }
    }

    /**
     * Instantiates the named class through its no-argument constructor. Any lookup or construction
     * failure yields null, which parseAnimation uses as the signal to try the next package.
     */
    Interpolator createInterpolator(String className) {
        try {
            return (Interpolator) Class.forName(className).newInstance();
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            return null;
        }
    }

    /**
     * Builds the view group through its Context constructor with the activity, then gives it a
     * newly generated id. parseRule reads that id as the anchor when a later layout names this one
     * as subject. On any reflection failure this returns null, and the layout then can't serve as
     * a rule subject.
     */
    ViewGroup createViewGroup(String className) {
        try {
            Constructor construct = Class.forName(className).getDeclaredConstructor(Context.class);
            // setAccessible lets a constructor be called even when it is not public.
            construct.setAccessible(true);
            ViewGroup obj = (ViewGroup) construct.newInstance(this.activity);
            obj.setId(UIManager.generateViewId());
            return obj;
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            return null;
        }
    }

    /**
     * Looks up the (int, int) constructor of the given params class and calls it with the parsed
     * width and height; any reflection failure returns null. The result is cast to
     * MarginLayoutParams, so the named class must extend it.
     */
    ViewGroup.MarginLayoutParams createLayoutParams(String className, LayoutSize dim) {
        try {
            Class lp = Class.forName(className);
            Constructor construct = lp.getDeclaredConstructor(Integer.TYPE, Integer.TYPE);
            construct.setAccessible(true);
            return (ViewGroup.MarginLayoutParams) construct.newInstance(Integer.valueOf(dim.width), Integer.valueOf(dim.height));
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            return null;
        }
    }

    /**
     * Treats the last two dot-separated parts as resource type and name and resolves them in the
     * app's own package. For example, "R.drawable.logo" splits into three parts and looks up name
     * "logo" of type "drawable", while "logo" alone has one part and returns -1. Android's
     * getIdentifier returns 0 when no such resource exists, so a missing resource shows up as
     * either -1 or 0.
     */
    int resolveResourceId(String value) {
        // split takes a regular expression, so the dot is escaped; an unescaped "." would match
        // every character.
        String[] nums = value.split("\\.");
        int numLen = nums.length;
        if (numLen < 2) {
            return -1;
        }
        return this.activity.getResources().getIdentifier(nums[numLen - 1], nums[numLen - 2], this.activity.getPackageName());
    }

    /**
     * The order of steps matters. The maps must exist before any parsing, all layouts are read
     * before the second pass so every Layout reference resolves, and resolveLayouts comes last so
     * rule anchors and dimensions are all in place.
     */
    void load() throws IOException {
        try {
            this.layouts = new LinkedHashMap();
            this.animations = new LinkedHashMap();
            this.videos = new LinkedHashMap();
            this.images = new LinkedHashMap();
            this.texts = new LinkedHashMap();
            this.animationChains = new LinkedHashMap();
            this.imageSliders = new LinkedHashMap();
            this.videoStreams = new LinkedHashMap();
            this.textSliders = new LinkedHashMap();
            this.interactButtons = new LinkedHashMap();
            this.buttonLists = new LinkedHashMap();
            this.gameboxes = new LinkedHashMap();
            parseLayouts();
            // Closes the first-pass reader before parseFile replaces it with a new one over the
            // same resource.
            this.reader.close();
            parseFile();
            resolveLayouts();
        } catch (IOException e) {
        } finally {
            // Runs on both the normal and the failing path. The IOException caught above is
            // swallowed, so a failed pass leaves the maps partly filled and the layouts
            // unresolved, and no error reaches the caller of load.
            this.reader.close();
        }
    }

    /**
     * Reads ByValue and ToValue as floats, each with its own flag, so a caller can tell an absent
     * key from a zero value.
     */
    PositionInfo parseAlphaAnimation() throws IOException {
        PositionInfo ap = new PositionInfo();
        this.reader.beginObject();
        while (this.reader.hasNext()) {
            String name = this.reader.nextName();
            switch (name) {
                case "ByValue":
                    ap.byValue = (float) this.reader.nextDouble();
                    ap.hasByValue = true;
                    break;
                case "ToValue":
                    ap.toValue = (float) this.reader.nextDouble();
                    ap.hasToValue = true;
                    break;
                default:
                    this.reader.skipValue();
                    break;
            }
        }
        this.reader.endObject();
        return ap;
    }

    /**
     * Used for AnimationChain entries, whose JSON content is never read.
     */
    Placeholder newAnimationChain() {
        return new Placeholder();
    }

    /**
     * Builds an animation from optional parts; each has flag is set only by its own key. StartTime
     * and DurationTime each get their own TimingState in milliseconds, marked paused.
     */
    AnimConfig parseAnimation() throws IOException {
        AnimConfig anim = new AnimConfig();
        this.reader.beginObject();
        while (this.reader.hasNext()) {
            String name = this.reader.nextName();
            switch (name) {
                case "StartTime":
                    TimingState start = new TimingState();
                    start.millis = this.reader.nextLong();
                    start.paused = true;
                    anim.startTime = start;
                    anim.hasStartTime = true;
                    break;
                case "DurationTime":
                    TimingState duration = new TimingState();
                    duration.millis = this.reader.nextLong();
                    duration.paused = true;
                    anim.timing = duration;
                    anim.hasDuration = true;
                    break;
                case "Name":
                    anim.name = this.reader.nextString();
                    anim.hasName = true;
                    break;
                case "Interpolator":
                    String interpolatorName = this.reader.nextString();
                    // The interpolator name is tried first in android.view.animation and then in
                    // androidx.core.view.animation. For example, "LinearInterpolator" resolves to
                    // the platform class on the first try. If neither class loads, interpolator
                    // stays null and hasInterpolator stays false.
                    anim.interpolator = createInterpolator("android.view.animation." + interpolatorName);
                    if (anim.interpolator == null) {
                        anim.interpolator = createInterpolator("androidx.core.view.animation." + interpolatorName);
                    }
                    if (anim.interpolator != null) {
                        anim.hasInterpolator = true;
                        break;
                    } else {
                        break;
                    }
                case "Translation":
                    anim.translation = parseTranslation();
                    anim.hasTranslation = true;
                    break;
                case "Alpha":
                    anim.alpha = parseAlphaAnimation();
                    anim.hasAlpha = true;
                    break;
                case "Rotation":
                    anim.rotation = parseRotation();
                    anim.hasRotation = true;
                    break;
                case "Scale":
                    anim.scale = parseScale();
                    anim.hasScale = true;
                    break;
                default:
                    this.reader.skipValue();
                    break;
            }
        }
        this.reader.endObject();
        return anim;
    }

    /**
     * Items are taken from InteractButton entries defined earlier in the file. Unknown names are
     * dropped and the rest keep array order.
     */
    ScreenConfig parseButtonList() throws IOException {
        ScreenConfig bl = new ScreenConfig();
        this.reader.beginObject();
        while (this.reader.hasNext()) {
            String name = this.reader.nextName();
            switch (name) {
                case "Name":
                    bl.name = this.reader.nextString();
                    break;
                case "Layout":
                    String layoutName = this.reader.nextString();
                    if (this.layouts.containsKey(layoutName)) {
                        bl.viewDef = (ViewDef) this.layouts.get(layoutName);
                        break;
                    } else {
                        break;
                    }
                case "Items":
                    this.reader.beginArray();
                    while (this.reader.hasNext()) {
                        String vName = this.reader.nextString();
                        if (this.interactButtons.containsKey(vName)) {
                            bl.items.add((ControlDef) this.interactButtons.get(vName));
                        }
                    }
                    this.reader.endArray();
                    break;
                default:
                    this.reader.skipValue();
                    break;
            }
        }
        this.reader.endObject();
        return bl;
    }

    /**
     * Width and height are read as strings and passed to the LayoutSize setters;
     * createLayoutParams later reads its width and height fields.
     */
    LayoutSize parseDimensions() throws IOException {
        LayoutSize ls = new LayoutSize();
        this.reader.beginObject();
        while (this.reader.hasNext()) {
            String name = this.reader.nextName();
            switch (name) {
                case "height":
                    ls.setHeight(this.reader.nextString());
                    break;
                case "width":
                    ls.setWidth(this.reader.nextString());
                    break;
                default:
                    this.reader.skipValue();
                    break;
            }
        }
        this.reader.endObject();
        return ls;
    }

    /**
     * Pairs a Gamebox name with a class name. The class name is only stored here and not loaded.
     */
    StringPair parseGamebox() throws IOException {
        StringPair gb = new StringPair();
        this.reader.beginObject();
        while (this.reader.hasNext()) {
            String name = this.reader.nextName();
            switch (name) {
                case "Name":
                    gb.name = this.reader.nextString();
                    break;
                case "ClassName":
                    gb.className = this.reader.nextString();
                    break;
                default:
                    this.reader.skipValue();
                    break;
            }
        }
        this.reader.endObject();
        return gb;
    }

    /**
     * Animation names resolve only against AnimationObject entries defined earlier. InitAnimation
     * fills enterAnim, ExitAnimation fills exitAnim and RunAnimation fills runAnim, each setting
     * its flag only when found.
     */
    ImageItem parseImageObject() throws IOException {
        ImageItem im = new ImageItem();
        this.reader.beginObject();
        while (this.reader.hasNext()) {
            String name = this.reader.nextName();
            switch (name) {
                case "Name":
                    im.name = this.reader.nextString();
                    break;
                case "Layout":
                    // hasLayout is rewritten each time a Layout key appears, so a later unresolved
                    // Layout clears an earlier success.
                    String layoutName = this.reader.nextString();
                    if (this.layouts.containsKey(layoutName)) {
                        im.viewDef = (ViewDef) this.layouts.get(layoutName);
                        im.hasLayout = true;
                        break;
                    } else {
                        im.hasLayout = false;
                        break;
                    }
                case "ResourceId":
                    // Unresolved references store -1 or 0, as resolveResourceId returns them.
                    im.imageResource = resolveResourceId(this.reader.nextString());
                    break;
                case "InitAnimation":
                    im.enterAnim = (AnimConfig) this.animations.get(this.reader.nextString());
                    if (im.enterAnim != null) {
                        im.hasEnter = true;
                        break;
                    } else {
                        break;
                    }
                case "ExitAnimation":
                    im.exitAnim = (AnimConfig) this.animations.get(this.reader.nextString());
                    if (im.exitAnim != null) {
                        im.hasExit = true;
                        break;
                    } else {
                        break;
                    }
                case "RunAnimation":
                    im.runAnim = (AnimConfig) this.animations.get(this.reader.nextString());
                    if (im.runAnim != null) {
                        im.hasRun = true;
                        break;
                    } else {
                        break;
                    }
                default:
                    this.reader.skipValue();
                    break;
            }
        }
        this.reader.endObject();
        return im;
    }

    /**
     * Unlike text sliders, TimeOnScreen here leaves sync alone, so Sync may come before or
     * after it.
     */
    ScreenDef parseImageSlider() throws IOException {
        ScreenDef ss = new ScreenDef();
        // Timing is created up front, so a slider without TimeOnScreen still carries a TimingState
        // with default values.
        ss.timing = new TimingState();
        this.reader.beginObject();
        while (this.reader.hasNext()) {
            String name = this.reader.nextName();
            switch (name) {
                case "Name":
                    ss.name = this.reader.nextString();
                    break;
                case "Layout":
                    String layoutName = this.reader.nextString();
                    if (this.layouts.containsKey(layoutName)) {
                        ss.viewDef = (ViewDef) this.layouts.get(layoutName);
                        break;
                    } else {
                        break;
                    }
                case "Images":
                    this.reader.beginArray();
                    while (this.reader.hasNext()) {
                        // Image names resolve only against ImageObject entries defined earlier;
                        // unknown names are dropped.
                        String iName = this.reader.nextString();
                        if (this.images.containsKey(iName)) {
                            ss.items.add((ImageItem) this.images.get(iName));
                        }
                    }
                    this.reader.endArray();
                    break;
                case "TimeOnScreen":
                    ss.timing.millis = this.reader.nextLong();
                    ss.timing.paused = true;
                    break;
                case "Sync":
                    ss.timing.sync = this.reader.nextBoolean();
                    break;
                default:
                    this.reader.skipValue();
                    break;
            }
        }
        this.reader.endObject();
        return ss;
    }

    /**
     * Both toggle values are resolved resource ids.
     */
    ControlDef parseInteractButton() throws IOException {
        ControlDef ib = new ControlDef();
        // hasToggleOff becomes true only with a ToggleOff key; ToggleOn has no flag of its own.
        ib.hasToggleOff = false;
        this.reader.beginObject();
        while (this.reader.hasNext()) {
            String name = this.reader.nextName();
            switch (name) {
                case "OnClick":
                    ib.setType(this.reader.nextString());
                    break;
                case "ToggleOff":
                    ib.toggleOffRes = resolveResourceId(this.reader.nextString());
                    ib.hasToggleOff = true;
                    break;
                case "ToggleOn":
                    ib.toggleOnRes = resolveResourceId(this.reader.nextString());
                    break;
                case "Layout":
                    String layoutName = this.reader.nextString();
                    if (this.layouts.containsKey(layoutName)) {
                        ib.viewDef = (ViewDef) this.layouts.get(layoutName);
                        break;
                    } else {
                        break;
                    }
                case "Name":
                    ib.name = this.reader.nextString();
                    break;
                default:
                    this.reader.skipValue();
                    break;
            }
        }
        this.reader.endObject();
        return ib;
    }

    /**
     * Reads one LayoutObject during the first pass. Type both records the widget name and builds
     * its view group at once, so the group's id exists before any later layout's rule names this
     * one as subject.
     */
    ViewDef parseLayout() throws IOException {
        ViewDef cl = new ViewDef();
        // Without Rules, resolveLayouts derives the params class from Type instead.
        cl.hasRules = false;
        this.reader.beginObject();
        while (this.reader.hasNext()) {
            String name = this.reader.nextName();
            switch (name) {
                case "Name":
                    cl.name = this.reader.nextString();
                    cl.hasName = true;
                    break;
                case "Type":
                    cl.type = this.reader.nextString();
                    // Type must be a simple class name in android.widget, such as
                    // "RelativeLayout", since the package is prefixed here.
                    cl.parentGroup = createViewGroup("android.widget." + cl.type);
                    break;
                case "Rules":
                    cl.rules = parseRules();
                    cl.hasRules = true;
                    break;
                case "Dimensions":
                    cl.dimensions = parseDimensions();
                    break;
                case "Gravity":
                    // Gravity is a list of android.view.Gravity constant names joined by "|" and
                    // ORed together. For example, "CENTER_HORIZONTAL|BOTTOM" gives
                    // Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM. A name that is not a public
                    // field, including one with surrounding spaces, adds nothing, and a value
                    // whose names are all unknown gives 0.
                    String[] pairs = this.reader.nextString().split("\\|");
                    int grav = 0;
                    for (String pair : pairs) {
                        try {
                            int mask = Gravity.class.getField(pair).getInt(null);
                            grav |= mask;
                        } catch (IllegalAccessException e) {
                        } catch (NoSuchFieldException e) {
                        }
                    }
                    cl.gravity = grav;
                    break;
                default:
                    this.reader.skipValue();
                    break;
            }
        }
        this.reader.endObject();
        return cl;
    }

    /**
     * First pass: reads only LayoutObject entries and skips all others, so every layout is known
     * before parseFile resolves Layout references. A repeated layout name replaces the earlier
     * ViewDef.
     */
    void parseLayouts() throws IOException {
        InputStream in_s = this.activity.getResources().openRawResource(R.raw.b);
        this.reader = new JsonReader(new InputStreamReader(in_s, "UTF-8"));
        if (UIManager.firstRun) {
            this.reader.setLenient(true);
        }
        this.reader.beginObject();
        while (this.reader.hasNext()) {
            String name = this.reader.nextName();
            switch (name) {
                case "LayoutObject":
                    ViewDef obj = parseLayout();
                    this.layouts.put(obj.name, obj);
                    break;
                default:
                    this.reader.skipValue();
                    break;
            }
        }
        this.reader.endObject();
    }

    /**
     * Music is an inline object, not a reference. Every ResourceIds entry is added even when it
     * doesn't resolve, so the list length matches the array and may hold -1 or 0.
     */
    SoundList parseMusic() throws IOException {
        SoundList sl = new SoundList();
        this.reader.beginObject();
        while (this.reader.hasNext()) {
            String name = this.reader.nextName();
            switch (name) {
                case "Name":
                    sl.name = this.reader.nextString();
                    break;
                case "ResourceIds":
                    this.reader.beginArray();
                    while (this.reader.hasNext()) {
                        sl.sounds.add(Integer.valueOf(resolveResourceId(this.reader.nextString())));
                    }
                    this.reader.endArray();
                    break;
                default:
                    this.reader.skipValue();
                    break;
            }
        }
        this.reader.endObject();
        return sl;
    }

    /**
     * Reads an array of one-key objects such as [{"x": 10}, {"y": 20}]. Each object is closed
     * right after its single value, so an object with a second key makes endObject fail.
     */
    FloatProps parsePositionPath() throws IOException {
        FloatProps ll = new FloatProps();
        this.reader.beginArray();
        while (this.reader.hasNext()) {
            this.reader.beginObject();
            String name = this.reader.nextName();
            switch (name) {
                case "x":
                    ll.setX((float) this.reader.nextDouble());
                    break;
                case "y":
                    ll.setY((float) this.reader.nextDouble());
                    break;
                default:
                    this.reader.skipValue();
                    break;
            }
            this.reader.endObject();
        }
        this.reader.endArray();
        return ll;
    }

    /**
     * Same one-key-per-object array as parsePositionPath. The x, y and z keys set the angle
     * fields; xBy, yBy and zBy set the delta fields. Each flag records which of the six appeared.
     */
    RotationAnimation parseRotation() throws IOException {
        RotationAnimation rot = new RotationAnimation();
        this.reader.beginArray();
        while (this.reader.hasNext()) {
            this.reader.beginObject();
            String name = this.reader.nextName();
            switch (name) {
                case "x":
                    rot.angleX = (float) this.reader.nextDouble();
                    rot.hasAngleX = true;
                    break;
                case "y":
                    rot.angleY = (float) this.reader.nextDouble();
                    rot.hasAngleY = true;
                    break;
                case "z":
                    rot.angle = (float) this.reader.nextDouble();
                    rot.hasAngle = true;
                    break;
                case "xBy":
                    rot.deltaX = (float) this.reader.nextDouble();
                    rot.hasDeltaX = true;
                    break;
                case "yBy":
                    rot.deltaY = (float) this.reader.nextDouble();
                    rot.hasDeltaY = true;
                    break;
                case "zBy":
                    rot.deltaAngle = (float) this.reader.nextDouble();
                    rot.hasDeltaAngle = true;
                    break;
                default:
                    this.reader.skipValue();
                    break;
            }
            this.reader.endObject();
        }
        this.reader.endArray();
        return rot;
    }

    /**
     * The verb is a RelativeLayout constant name read through reflection. For example,
     * "ALIGN_PARENT_BOTTOM" becomes RelativeLayout.ALIGN_PARENT_BOTTOM; unknown names leave verb
     * 0.
     */
    RangeInfo parseRule() throws IOException {
        RangeInfo rule = new RangeInfo();
        this.reader.beginObject();
        while (this.reader.hasNext()) {
            // mask is reset for each key, so an unknown verb gives 0 rather than a value left from
            // an earlier key.
            int mask = 0;
            String name = this.reader.nextName();
            switch (name) {
                case "verb":
                    String verbName = this.reader.nextString();
                    try {
                        mask = RelativeLayout.class.getField(verbName).getInt(null);
                    } catch (IllegalAccessException e) {
                    } catch (NoSuchFieldException e2) {
                    }
                    rule.verb = mask;
                    break;
                case "subject":
                    String subjectName = this.reader.nextString();
                    // The anchor id comes from the subject's view group, so the subject must be an
                    // earlier LayoutObject whose view group was created. Otherwise hasAnchor stays
                    // false and the rule is later added without an anchor.
                    if (this.layouts.containsKey(subjectName) && ((ViewDef) this.layouts.get(subjectName)).parentGroup != null) {
                        rule.anchorId = ((ViewDef) this.layouts.get(subjectName)).parentGroup.getId();
                        rule.hasAnchor = true;
                        break;
                    } else {
                        break;
                    }
                default:
                    this.reader.skipValue();
                    break;
            }
        }
        this.reader.endObject();
        return rule;
    }

    /**
     * Collects the rules in array order; resolveLayouts adds them to the params in this same
     * order.
     */
    Vector parseRules() throws IOException {
        Vector rule_list = new Vector();
        this.reader.beginArray();
        while (this.reader.hasNext()) {
            RangeInfo ri = parseRule();
            rule_list.add(ri);
        }
        this.reader.endArray();
        return rule_list;
    }

    /**
     * Uses the same one-key-per-object array. x and y go to the absolute scale setters, xBy and
     * yBy to the delta setters.
     */
    ScaleProps parseScale() throws IOException {
        ScaleProps sc = new ScaleProps();
        this.reader.beginArray();
        while (this.reader.hasNext()) {
            this.reader.beginObject();
            String name = this.reader.nextName();
            switch (name) {
                case "x":
                    sc.setScaleX((float) this.reader.nextDouble());
                    break;
                case "y":
                    sc.setScaleY((float) this.reader.nextDouble());
                    break;
                case "xBy":
                    sc.setDeltaX((float) this.reader.nextDouble());
                    break;
                case "yBy":
                    sc.setDeltaY((float) this.reader.nextDouble());
                    break;
                default:
                    this.reader.skipValue();
                    break;
            }
            this.reader.endObject();
        }
        this.reader.endArray();
        return sc;
    }

    /**
     * ResourceId is resolved like any other resource reference and stored in textResId.
     */
    TextItem parseTextObject() throws IOException {
        TextItem tx = new TextItem();
        this.reader.beginObject();
        while (this.reader.hasNext()) {
            String name = this.reader.nextName();
            switch (name) {
                case "Name":
                    tx.text = this.reader.nextString();
                    break;
                case "Layout":
                    String layoutName = this.reader.nextString();
                    if (this.layouts.containsKey(layoutName)) {
                        tx.viewDef = (ViewDef) this.layouts.get(layoutName);
                        break;
                    } else {
                        break;
                    }
                case "InitAnimation":
                    // InitAnimation fills showAnim here, whereas image objects put it in
                    // enterAnim.
                    tx.showAnim = (AnimConfig) this.animations.get(this.reader.nextString());
                    if (tx.showAnim != null) {
                        tx.hasShow = true;
                        break;
                    } else {
                        break;
                    }
                case "RunAnimation":
                    tx.runAnim = (AnimConfig) this.animations.get(this.reader.nextString());
                    if (tx.runAnim != null) {
                        tx.hasRun = true;
                        break;
                    } else {
                        break;
                    }
                case "ResourceId":
                    tx.textResId = resolveResourceId(this.reader.nextString());
                    break;
                case "ExitAnimation":
                    tx.exitAnim = (AnimConfig) this.animations.get(this.reader.nextString());
                    if (tx.exitAnim != null) {
                        tx.hasExit = true;
                        break;
                    } else {
                        break;
                    }
                default:
                    this.reader.skipValue();
                    break;
            }
        }
        this.reader.endObject();
        return tx;
    }

    /**
     * Reads a text slider. Texts resolve against TextObject names defined earlier, and Position
     * gives default coordinates through parsePositionPath.
     */
    ChainData parseTextSlider() throws IOException {
        ChainData ts = new ChainData();
        // Timing is created up front as in image sliders, so a slider without TimeOnScreen still
        // has one.
        ts.timing = new TimingState();
        this.reader.beginObject();
        while (this.reader.hasNext()) {
            String name = this.reader.nextName();
            switch (name) {
                case "Name":
                    ts.name = this.reader.nextString();
                    break;
                // TimeOnScreen also sets sync to true, so Sync only takes effect when it
                // appears after TimeOnScreen in the object. For example, {"Sync": false,
                // "TimeOnScreen": 3000} ends with sync true.
                case "TimeOnScreen":
                    ts.timing.millis = this.reader.nextLong();
                    ts.timing.paused = true;
                    ts.timing.sync = true;
                    break;
                case "Sync":
                    ts.timing.sync = this.reader.nextBoolean();
                    break;
                case "Layout":
                    String layoutName = this.reader.nextString();
                    if (this.layouts.containsKey(layoutName)) {
                        ts.viewDef = (ViewDef) this.layouts.get(layoutName);
                        break;
                    } else {
                        break;
                    }
                case "Texts":
                    this.reader.beginArray();
                    while (this.reader.hasNext()) {
                        String tName = this.reader.nextString();
                        // Names not yet defined as TextObject entries are dropped; the rest keep
                        // array order.
                        if (this.texts.containsKey(tName)) {
                            ts.items.add((TextItem) this.texts.get(tName));
                        }
                    }
                    this.reader.endArray();
                    break;
                case "Position":
                    ts.defaults = parsePositionPath();
                    break;
                default:
                    this.reader.skipValue();
                    break;
            }
        }
        this.reader.endObject();
        return ts;
    }

    /**
     * Same one-key-per-object array. Each has flag records whether its key was present.
     */
    ButtonStyle parseTranslation() throws IOException {
        ButtonStyle translation = new ButtonStyle();
        this.reader.beginArray();
        while (this.reader.hasNext()) {
            this.reader.beginObject();
            String name = this.reader.nextName();
            switch (name) {
                case "x":
                    // A repeated key in the array overwrites the earlier value, and its flag stays
                    // true.
                    translation.x = (float) this.reader.nextDouble();
                    translation.hasX = true;
                    break;
                case "y":
                    translation.y = (float) this.reader.nextDouble();
                    translation.hasY = true;
                    break;
                case "z":
                    translation.z = (float) this.reader.nextDouble();
                    translation.hasZ = true;
                    break;
                default:
                    this.reader.skipValue();
                    break;
            }
            this.reader.endObject();
        }
        this.reader.endArray();
        return translation;
    }
}
