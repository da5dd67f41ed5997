/*
 * Generates one self-running JavaScript function that decorates the page's [data-pid] paragraphs
 * with reaction and comment chips, and routes long-presses and chip taps to a native JavaScript
 * interface. build serializes three per-paragraph Kotlin maps with the to...Payload helpers. It
 * then quotes the stylesheet from buildReactionStyleCss, whose colors come from toCssColor, and
 * the two SVG icons as JS string literals, and splices all of them into the script text. The
 * script clears chips left by an earlier run before adding new ones, so it can be rerun whenever
 * the data changes, and it returns a JSON summary of what it did. The object itself keeps no state
 * between calls.
 */
package com.melnevex.tunwalai.android.flow.reader.emoji

import org.json.JSONArray
import org.json.JSONObject

/**
 * Every member is public, so the stylesheet, the color conversion and each payload can also be
 * built on their own, not only through build.
 */
object ReaderParagraphReactionScriptBuilder {
    /**
     * Markup for the icon in each comment chip, inserted with innerHTML after build quotes it as a
     * JS string. Its fill is a fixed grey rather than currentColor, so chipContentColor and the
     * active colors do not recolor it. The .paragraph-comment-icon svg rule sizes it to 18px, and
     * aria-hidden with focusable false keep it out of assistive technology and the focus order.
     */
    const val COMMENT_ICON_SVG =
        "<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 300 285.14\" aria-hidden=\"true\" focusable=\"false\">\n" +
            "  <path fill=\"#888\" d=\"M252.24,0H47.76C21.43,0,0,21.43,0,47.76v148.96c0,26.33,21.43,47.76,47.76,47.76h56.16l36.84,36.84c2.46,2.47,5.73,3.83,9.22,3.83h0c3.49,0,6.77-1.36,9.23-3.83l36.84-36.84h56.17c26.33,0,47.76-21.43,47.76-47.76V47.76c0-26.33-21.43-47.76-47.76-47.76ZM61.99,134.08c-6.01,0-10.88-4.87-10.88-10.88s4.87-10.88,10.88-10.88h176.02c6.01,0,10.88,4.87,10.88,10.88s-4.87,10.88-10.88,10.88H61.99ZM153.77,177.99c0,6.01-4.87,10.88-10.88,10.88H61.99c-6.01,0-10.88-4.87-10.88-10.88s4.87-10.88,10.88-10.88h80.9c6.01,0,10.88,4.87,10.88,10.88ZM238,79.28H61.99c-6.01,0-10.88-4.87-10.88-10.88s4.87-10.88,10.88-10.88h176.02c6.01,0,10.88,4.87,10.88,10.88s-4.87,10.88-10.88,10.88Z\"/>\n" +
            "</svg>"
    /**
     * Markup for the add-reaction button icon. Both paths use currentColor, so they take the color
     * of the enclosing .paragraph-reaction-add chip, which the CSS sets from theme.addIconColor. A
     * fixed fill here would detach the icon from the theme. The CSS sizes it to 22px.
     */
    const val ADD_REACTION_ICON_SVG =
        "<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 300 300\" aria-hidden=\"true\" focusable=\"false\">\n" +
            "  <path fill=\"currentColor\" d=\"M265.65,127.83c-6.1-4.9-14-8.01-22.21-8.76l-1.82-.14c-1.26-.12-2.21-.23-3.15-.38-3.76-.56-6.71-1.29-9.3-2.28-1.1-.43-2.22-1.02-3.76-2.04-3.81-1.89-7.13-4.99-9.58-7.47l-2.26-2.31c-2.62-2.69-5.24-5.37-8.07-7.88-10.19-9.05-19.82-15.41-29.46-19.45-10.65-4.47-22.9-6.81-36.39-6.97-1.91-.03-3.86.06-5.81.23-9.44.83-18.57,3-27.11,6.45-13.72,5.54-25.28,14.26-33.44,25.22-5,6.71-8.89,14.53-11.55,23.24-.35,1.12-.63,2.25-.9,3.39l-.08.3c-.17.27-.36.53-.54.79l-.56.76c-.05.07-.1.14-.15.21-.11.12-.22.25-.33.39-.59.73-1.22,1.44-1.87,2.12-3.68,3.88-8.02,6.84-12.91,8.69-1.98.74-3.89,1.49-5.75,2.56-3.65,2.1-6.9,4.9-9.41,8.09-3.72,4.74-6,10.33-6.78,16.64-.56,4.48-.39,8.35.51,11.84,2.42,9.43,8.31,17.73,16.16,22.81,4.4,2.84,9.32,4.65,14.23,5.25,5.92.72,12.34.52,19.07-.61.91-.16,1.81-.35,2.72-.55,1.88,1.82,3.74,3.41,5.62,4.86,0,0,0,0,.01.02.04.03.07.06.11.09l.04.03h0c.07.05.85.63.88.65l1.87,1.29c14.19,9.37,31.53,14.79,48.82,15.24.61.02,1.22.02,1.83.02,8.49,0,17.06-1.5,26.14-4.58,16.74-5.67,30.74-15.4,40.49-28.1,1.37-1.8,2.7-3.72,3.99-5.85.74.41,1.48.81,2.24,1.18,7.43,3.63,15.19,5.54,22.84,5.49,11.03-.05,21.65-4.08,30.7-11.65,11.24-9.38,17.44-23.21,16.58-37.01-.52-8.24-4.88-16.4-11.67-21.84v.02ZM254.02,173.79c-.79.79-1.62,1.54-2.46,2.24l-1.23,1.01v.02c-.29.2-.57.4-.69.49-1.23.89-2.51,1.73-3.83,2.49-3.2,1.81-6.73,3.08-10.51,3.76-9.19,1.66-19.48-1.06-28.12-7.37-1.74-1.45-4.06-2.03-6.27-1.59-2.02.43-3.71,1.73-4.64,3.6-6.59,13.44-17.85,24.1-32.57,30.81-4.6,2.11-10.08,3.97-15.44,5.24-1.79.42-3.59.79-5.75,1.14l-1.01.15-1.03.12c-14.14,1.45-29.68-1.99-43.7-9.55-1.97-1.06-3.9-2.2-5.78-3.45l-1.39-.99c-.21-.17-.43-.33-.68-.5-6.68-5.13-11.92-11.78-15.17-19.23-2.53-5.82-3.93-12.41-4.15-19.59-.09-2.96.01-5.93.3-8.89l.43-3.5c.18-1.15.38-2.3.61-3.44.35-1.73.82-3.4,1.3-5.09l.58-2.09c.28-1.05.48-2.13.68-3.22.12-.68.24-1.35.4-2.03.48-2.06,1.04-4.1,1.69-6.11,1.18-3.67,2.52-6.88,4.22-10.11,3.15-6,6.89-10.93,11.76-15.5,2.27-2.13,4.22-3.7,6.72-5.43,2.35-1.63,4.81-3.09,7.35-4.41,1.22-.64,2.46-1.23,3.72-1.8l1.32-.58,1.84-.74c2.34-.91,4.71-1.7,7.13-2.38,3.59-1.03,7.42-1.85,11.8-2.51.29-.03.62-.06.72-.08l2.92-.3c.84-.07,1.69-.12,2.52-.16,6.03-.23,12.59.39,19.48,1.8,5.71,1.16,10.65,2.71,15.12,4.72s8.9,4.64,13.59,8c4.03,2.91,7.96,6.1,11.64,9.47,1.88,1.72,3.65,3.55,5.41,5.38,1.25,1.3,2.5,2.59,3.79,3.86,3.04,2.97,7.17,6.71,11.62,8.85,6.16,4.38,13.89,5.73,21.33,6.53.88.1,1.78.18,2.99.26.09.02.18.04.28.05l1.58.28c3.41.67,6.24,1.63,8.69,2.92,2.27,1.19,3.7,2.24,5.3,3.88l1.57,1.83c.49.69.95,1.4,1.34,2.14l.8,1.66c.24.62.45,1.24.63,1.86.15.51.27,1.03.44,1.9.37,4.08-.1,8.11-1.39,11.98-1.46,4.41-4.08,8.5-7.8,12.18v.02ZM49.16,193.4c-2.01-.98-3.72-2.12-5.23-3.49-1.36-1.23-2.54-2.59-3.51-4.01-.93-1.36-1.74-2.82-2.65-4.84l-.38-.99c-.2-.54-.38-1.09-.55-1.68-.2-.65-.37-1.33-.5-2.29l-.06-1.17c-.02-.72-.02-1.42,0-2.15.16-4.11,1.28-7.61,3.9-11.33l.75-.88c.5-.55,1.02-1.07,1.58-1.57,0,0,.93-.77.94-.79.05-.04.1-.08.15-.13.06-.04.12-.08.19-.12.48-.35.97-.67,1.46-.97.77-.47,1.57-.87,2.59-1.31,2.78-.99,5.49-2.25,8.09-3.74-.9,8.4-.48,16.74,1.28,24.6,1.46,6.58,4.03,12.93,7.53,18.7-2.69.27-5.23.32-7.65.16-.87-.06-1.74-.15-3.36-.36-1.34-.26-2.88-.8-4.57-1.62v-.02Z\" />\n" +
            "  <path fill=\"currentColor\" d=\"M170.44,141.9v14.83h-27.12v27.71h-15.62v-27.71h-27.36v-14.83h27.36v-27.95h15.62v27.95h27.12Z\" />\n" +
            "</svg>"

    /**
     * Returns JavaScript source for the caller to run in a page whose paragraphs carry data-pid
     * attributes; the three maps are keyed by those pids. Only an element with visible text takes
     * part: its textContent, with zero-width characters removed and whitespace collapsed, must be
     * non-empty. On such an element, a single-finger touch held 500 ms without moving more than 10
     * px reports the paragraph to the bridge, and the touchend, contextmenu and next click that
     * follow are cancelled. isReactionInteractionEnabled gates only this long-press: it is stored
     * on window and read on every touchstart, while taps on chips call the bridge regardless.
     */
    fun build(
        paragraphReactionMap: Map<String, List<ParagraphReactionInfo>>,
        paragraphCommentCountMap: Map<String, Int>,
        paragraphReactionActiveMap: Map<String, Set<Int>>,
        jsInterfaceName: String,
        showAddButtonForEmptyParagraph: Boolean,
        isReactionInteractionEnabled: Boolean,
        theme: ReaderParagraphReactionTheme,
    ): String {
        // JSON text is also valid JavaScript, so the serialized object is spliced in as an object
        // literal. Keys are matched to data-pid values exactly first, then trimmed and
        // lower-cased, so key " P7" still finds data-pid="p7", and an exact match with text wins
        // over a looser one. Each matched pid with a non-empty list gets one reaction chip. The
        // first three entries show their imageUrl, and the number sums every entry, a non-numeric
        // count adding 0; counts 5, 2, 4, 1 show three images and 12.
        val reactionDataJson = toReactionPayload(paragraphReactionMap).toString()
        // Counts of zero or less never reach the script. A pid with a positive count gets a
        // comment chip after its reaction chip. If it has no reactions, it gets a chip of its own
        // in the last pass, preceded by an add button when showAddButtonForEmptyParagraph is true.
        // Pids that match no text-bearing element are skipped and listed in the debug result, up
        // to 20 of them.
        val commentDataJson = toCommentCountPayload(paragraphCommentCountMap).toString()
        // The script compares active ids and reaction ids through Number(), so 3 and "3" match. If
        // any reaction listed for a paragraph appears in its active set, that chip gains the
        // is-active class and, through the CSS, the active colors and a border.
        val activeReactionDataJson = toActiveReactionPayload(paragraphReactionActiveMap).toString()

        // quote wraps the name in double quotes and escapes quotes and backslashes, giving a JS
        // string literal that the script uses as window[...]. onReactionParagraphAnchorClick and
        // onReactionCommentClick are each checked before use, so a missing interface leaves chips
        // visible but inert. The anchor call passes the pid, the touch or click point, the
        // viewport width and the paragraph's bounds. Those bounds are the union of its box, its
        // text line boxes and its chips, skipping zero-sized boxes. Without a pointer event, the
        // point falls back to the horizontal center of the top edge.
        val safeJsInterfaceName = JSONObject.quote(jsInterfaceName)
        // The CSS becomes one JS string literal with its newlines escaped. The script looks up a
        // style element by a fixed id, creates it only when absent, and then replaces its text.
        // Running the script again with another theme therefore swaps the rules instead of
        // stacking style elements.
        val reactionStyleCssJson = JSONObject.quote(buildReactionStyleCss(theme))
        // Used for the borderless add button. With showAddButtonForEmptyParagraph set, a
        // text-bearing paragraph gets this button on its own only when it has no reactions, no
        // active ids and no positive comment count. Tapping it stops the event and reports the
        // paragraph and tap point to the bridge, the same call a long-press makes.
        val reactionAddIconSvgJson = JSONObject.quote(ADD_REACTION_ICON_SVG)
        // Quoted the same way and set through innerHTML in every comment chip. Tapping that chip
        // stops the event and calls onReactionCommentClick with only the pid. It never starts the
        // paragraph's long-press, because touchstart ignores touches inside
        // .paragraph-comment-summary.
        val commentIconSvgJson = JSONObject.quote(COMMENT_ICON_SVG)

        // The template is a Kotlin raw string, so each $name is interpolated, and a literal dollar
        // sign added to the script must be written as ${'$'}. The script runs in this order:
        // install styles, remove every old .paragraph-reactions wrapper and the spacer just before
        // it, bind long-press, add empty buttons, add reaction chips, then add comment-only chips.
        // Removal before insertion lets it rerun with fresh data, and a
        // data-reaction-long-press-bound marker stops a second run from binding handlers twice. It
        // returns JSON.stringify of a debug object holding counts and unmatched pids.
        return """
            (function() {
                var reactionsByPid = $reactionDataJson;
                var commentCountsByPid = $commentDataJson;
                var activeReactionsByPid = $activeReactionDataJson;
                var payloadKeys = Object.keys(reactionsByPid || {});
                var activeKeys = Object.keys(activeReactionsByPid || {});
                var nativeBridge = window[$safeJsInterfaceName];
                var showEmptyReactionButton = $showAddButtonForEmptyParagraph;
                var maxVisibleReactionImages = 3;
                window.tunwalaiParagraphReactionInteractionEnabled = $isReactionInteractionEnabled;

                function ensureReactionStyles() {
                    var style = document.getElementById('tunwalai-paragraph-reaction-style');
                    if (!style) {
                        style = document.createElement('style');
                        style.id = 'tunwalai-paragraph-reaction-style';
                        document.head.appendChild(style);
                    }
                    style.textContent = $reactionStyleCssJson;
                }

                function normalizePid(pid) {
                    return String(pid || '').trim().toLowerCase();
                }

                function getValueByPid(source, pid) {
                    if (!source || !pid) {
                        return null;
                    }
                    if (Object.prototype.hasOwnProperty.call(source, pid)) {
                        return source[pid];
                    }

                    var normalizedPid = normalizePid(pid);
                    if (!normalizedPid) {
                        return null;
                    }
                    for (var key in source) {
                        if (!Object.prototype.hasOwnProperty.call(source, key)) {
                            continue;
                        }
                        if (normalizePid(key) === normalizedPid) {
                            return source[key];
                        }
                    }
                    return null;
                }

                function getActiveReactionIds(pid) {
                    return getValueByPid(activeReactionsByPid, pid) || [];
                }

                function isReactionActive(pid, reactionId) {
                    var activeReactionIds = getActiveReactionIds(pid);
                    for (var index = 0; index < activeReactionIds.length; index++) {
                        if (Number(activeReactionIds[index]) === Number(reactionId)) {
                            return true;
                        }
                    }
                    return false;
                }

                function getReactionTargetText(target) {
                    if (!target) {
                        return '';
                    }

                    var zeroWidthPattern = new RegExp(
                        '[' +
                        String.fromCharCode(8203) +
                        String.fromCharCode(8204) +
                        String.fromCharCode(8205) +
                        String.fromCharCode(65279) +
                        ']',
                        'g'
                    );
                    return String(target.textContent || '')
                        .replace(zeroWidthPattern, '')
                        .replace(/\s+/g, ' ')
                        .trim();
                }

                function hasReactionTargetText(target) {
                    return getReactionTargetText(target).length > 0;
                }

                function mergeRectBounds(bounds, rect) {
                    if (!rect) {
                        return bounds;
                    }
                    var rectWidth = typeof rect.width === 'number' ? rect.width : rect.right - rect.left;
                    var rectHeight = typeof rect.height === 'number' ? rect.height : rect.bottom - rect.top;
                    if (rectWidth <= 0 || rectHeight <= 0) {
                        return bounds;
                    }
                    if (!bounds) {
                        return {
                            left: rect.left,
                            top: rect.top,
                            right: rect.right,
                            bottom: rect.bottom
                        };
                    }
                    bounds.left = Math.min(bounds.left, rect.left);
                    bounds.top = Math.min(bounds.top, rect.top);
                    bounds.right = Math.max(bounds.right, rect.right);
                    bounds.bottom = Math.max(bounds.bottom, rect.bottom);
                    return bounds;
                }

                function getParagraphHighlightRect(target) {
                    if (!target) {
                        return null;
                    }

                    var bounds = mergeRectBounds(null, target.getBoundingClientRect());
                    if (document.createRange) {
                        var range = document.createRange();
                        range.selectNodeContents(target);
                        var rangeRects = range.getClientRects();
                        for (var rangeIndex = 0; rangeIndex < rangeRects.length; rangeIndex++) {
                            bounds = mergeRectBounds(bounds, rangeRects[rangeIndex]);
                        }
                        if (range.detach) {
                            range.detach();
                        }
                    }

                    var reactionWrappers = target.querySelectorAll('.paragraph-reactions');
                    for (var reactionWrapperIndex = 0; reactionWrapperIndex < reactionWrappers.length; reactionWrapperIndex++) {
                        bounds = mergeRectBounds(bounds, reactionWrappers[reactionWrapperIndex].getBoundingClientRect());
                    }

                    if (bounds) {
                        bounds.width = bounds.right - bounds.left;
                        bounds.height = bounds.bottom - bounds.top;
                    }
                    return bounds;
                }

                function findTargetByPid(pidTargets, pid) {
                    var normalizedPid = normalizePid(pid);
                    for (var targetIndex = 0; targetIndex < pidTargets.length; targetIndex++) {
                        var target = pidTargets[targetIndex];
                        if (target.getAttribute('data-pid') === pid && hasReactionTargetText(target)) {
                            return target;
                        }
                    }
                    for (var normalizedTargetIndex = 0; normalizedTargetIndex < pidTargets.length; normalizedTargetIndex++) {
                        var normalizedTarget = pidTargets[normalizedTargetIndex];
                        if (normalizePid(normalizedTarget.getAttribute('data-pid')) === normalizedPid && hasReactionTargetText(normalizedTarget)) {
                            return normalizedTarget;
                        }
                    }
                    return null;
                }

                function notifyNativeParagraphClick(pid, target, event) {
                    if (!pid || !target || !nativeBridge || !nativeBridge.onReactionParagraphAnchorClick) {
                        return;
                    }

                    var paragraphTarget = target.closest ? target.closest('[data-pid]') : null;
                    if (!paragraphTarget || normalizePid(paragraphTarget.getAttribute('data-pid')) !== normalizePid(pid)) {
                        paragraphTarget = findTargetByPid(document.querySelectorAll('[data-pid]'), pid);
                    }
                    if (!paragraphTarget || !hasReactionTargetText(paragraphTarget)) {
                        return;
                    }

                    var targetRect = getParagraphHighlightRect(paragraphTarget);
                    if (!targetRect) {
                        return;
                    }
                    var clickX = event && typeof event.clientX === 'number'
                        ? event.clientX
                        : targetRect.left + targetRect.width / 2;
                    var clickY = event && typeof event.clientY === 'number'
                        ? event.clientY
                        : targetRect.top;
                    var viewportWidth = document.documentElement && document.documentElement.clientWidth
                        ? document.documentElement.clientWidth
                        : window.innerWidth;
                    nativeBridge.onReactionParagraphAnchorClick(
                        pid,
                        clickX,
                        clickY,
                        viewportWidth || 0,
                        targetRect.left,
                        targetRect.top,
                        targetRect.right,
                        targetRect.bottom
                    );
                }

                function bindParagraphLongPress(target) {
                    if (!target || target.getAttribute('data-reaction-long-press-bound')) {
                        return false;
                    }

                    target.setAttribute('data-reaction-long-press-bound', '1');
                    var longPressTimer = null;
                    var startX = 0;
                    var startY = 0;
                    var didTriggerLongPress = false;

                    function cancelLongPress() {
                        if (longPressTimer !== null) {
                            window.clearTimeout(longPressTimer);
                            longPressTimer = null;
                        }
                    }

                    target.addEventListener('touchstart', function(event) {
                        if (!window.tunwalaiParagraphReactionInteractionEnabled) {
                            return;
                        }
                        if (!event.touches || event.touches.length !== 1) {
                            return;
                        }
                        if (event.target && event.target.closest && event.target.closest('.paragraph-comment-summary')) {
                            return;
                        }
                        var touch = event.touches[0];
                        startX = touch.clientX;
                        startY = touch.clientY;
                        didTriggerLongPress = false;
                        cancelLongPress();
                        longPressTimer = window.setTimeout(function() {
                            longPressTimer = null;
                            didTriggerLongPress = true;
                            notifyNativeParagraphClick(
                                target.getAttribute('data-pid'),
                                target,
                                { clientX: startX, clientY: startY }
                            );
                        }, 500);
                    }, { passive: true });

                    target.addEventListener('touchmove', function(event) {
                        if (!event.touches || event.touches.length !== 1) {
                            cancelLongPress();
                            return;
                        }
                        var touch = event.touches[0];
                        if (Math.abs(touch.clientX - startX) > 10 || Math.abs(touch.clientY - startY) > 10) {
                            cancelLongPress();
                        }
                    }, { passive: true });

                    target.addEventListener('touchend', function(event) {
                        cancelLongPress();
                        if (didTriggerLongPress) {
                            event.preventDefault();
                            event.stopPropagation();
                        }
                    }, { passive: false });
                    target.addEventListener('touchcancel', cancelLongPress, { passive: true });
                    target.addEventListener('contextmenu', function(event) {
                        if (didTriggerLongPress) {
                            event.preventDefault();
                            event.stopPropagation();
                        }
                    }, false);
                    target.addEventListener('click', function(event) {
                        if (didTriggerLongPress) {
                            didTriggerLongPress = false;
                            event.preventDefault();
                            event.stopPropagation();
                        }
                    }, true);
                    return true;
                }

                function createReactionAddIcon() {
                    var icon = document.createElement('span');
                    icon.className = 'paragraph-reaction-add-icon';
                    icon.innerHTML = $reactionAddIconSvgJson;
                    return icon;
                }

                function createCommentSummary(pid, commentCount) {
                    var summary = document.createElement('span');
                    summary.className = 'paragraph-comment-summary';
                    summary.onclick = (function(selectedPid) {
                        return function(event) {
                            if (event) {
                                event.preventDefault();
                                event.stopPropagation();
                            }
                            if (nativeBridge && nativeBridge.onReactionCommentClick) {
                                nativeBridge.onReactionCommentClick(selectedPid);
                            }
                        };
                    })(pid);

                    var icon = document.createElement('span');
                    icon.className = 'paragraph-comment-icon';
                    icon.innerHTML = $commentIconSvgJson;

                    var count = document.createElement('span');
                    count.className = 'paragraph-comment-count';
                    count.textContent = commentCount;

                    summary.appendChild(icon);
                    summary.appendChild(count);
                    return summary;
                }

                function appendEmptyReactionButton(pid, target) {
                    var spacer = document.createElement('span');
                    spacer.className = 'paragraph-reaction-spacer';
                    spacer.textContent = ' ';

                    var wrapper = document.createElement('span');
                    wrapper.className = 'paragraph-reactions';

                    var summary = document.createElement('span');
                    summary.className = 'paragraph-reaction-summary paragraph-reaction-add';
                    summary.onclick = (function(selectedPid, selectedTarget) {
                        return function(event) {
                            if (event) {
                                event.preventDefault();
                                event.stopPropagation();
                            }
                            notifyNativeParagraphClick(selectedPid, selectedTarget, event);
                        };
                    })(pid, target);

                    summary.appendChild(createReactionAddIcon());
                    wrapper.appendChild(summary);
                    target.appendChild(spacer);
                    target.appendChild(wrapper);
                }

                ensureReactionStyles();
                var previousBadges = document.querySelectorAll('.paragraph-reactions');
                for (var previousIndex = previousBadges.length - 1; previousIndex >= 0; previousIndex--) {
                    var previousBadge = previousBadges[previousIndex];
                    var previousSpacer = previousBadge ? previousBadge.previousSibling : null;
                    if (previousSpacer && previousSpacer.className === 'paragraph-reaction-spacer' && previousSpacer.parentNode) {
                        previousSpacer.parentNode.removeChild(previousSpacer);
                    }
                    if (previousBadge && previousBadge.parentNode) {
                        previousBadge.parentNode.removeChild(previousBadge);
                    }
                }

                var pidTargets = document.querySelectorAll('[data-pid]');
                var debug = {
                    payloadCount: payloadKeys.length,
                    targetCount: pidTargets.length,
                    removed: previousBadges.length,
                    appended: 0,
                    bound: 0,
                    activeCount: activeKeys.length,
                    missing: [],
                    empty: 0,
                    skippedNoText: 0
                };

                for (var bindIndex = 0; bindIndex < pidTargets.length; bindIndex++) {
                    var bindTarget = pidTargets[bindIndex];
                    if (!hasReactionTargetText(bindTarget)) {
                        debug.skippedNoText++;
                        continue;
                    }
                    if (bindParagraphLongPress(bindTarget)) {
                        debug.bound++;
                    }
                }

                if (showEmptyReactionButton) {
                    for (var emptyIndex = 0; emptyIndex < pidTargets.length; emptyIndex++) {
                        var emptyTarget = pidTargets[emptyIndex];
                        if (!emptyTarget || !emptyTarget.parentNode) {
                            continue;
                        }

                        if (!hasReactionTargetText(emptyTarget)) {
                            continue;
                        }

                        var emptyPid = emptyTarget.getAttribute('data-pid');
                        var emptyReactions = getValueByPid(reactionsByPid, emptyPid) || [];
                        var emptyActiveReactionIds = getActiveReactionIds(emptyPid);
                        var emptyCommentCount = Number(getValueByPid(commentCountsByPid, emptyPid)) || 0;
                        if (!emptyReactions.length && !emptyActiveReactionIds.length && emptyCommentCount <= 0) {
                            appendEmptyReactionButton(emptyPid, emptyTarget);
                            debug.empty++;
                        }
                    }
                }

                for (var pid in reactionsByPid) {
                    if (!Object.prototype.hasOwnProperty.call(reactionsByPid, pid)) {
                        continue;
                    }

                    var target = findTargetByPid(pidTargets, pid);
                    if (!target || !target.parentNode) {
                        if (debug.missing.length < 20) {
                            debug.missing.push(pid);
                        }
                        continue;
                    }

                    var reactions = reactionsByPid[pid] || [];
                    if (!reactions.length) {
                        continue;
                    }

                    var spacer = document.createElement('span');
                    spacer.className = 'paragraph-reaction-spacer';
                    spacer.textContent = ' ';

                    var wrapper = document.createElement('span');
                    wrapper.className = 'paragraph-reactions';

                    var summary = document.createElement('span');
                    summary.className = 'paragraph-reaction-summary';
                    summary.onclick = (function(selectedPid, selectedTarget) {
                        return function(event) {
                            if (event) {
                                event.preventDefault();
                                event.stopPropagation();
                            }
                            notifyNativeParagraphClick(selectedPid, selectedTarget, event);
                        };
                    })(pid, target);

                    var images = document.createElement('span');
                    images.className = 'paragraph-reaction-images';
                    var totalCount = 0;
                    var hasActiveReaction = false;

                    for (var reactionIndex = 0; reactionIndex < reactions.length; reactionIndex++) {
                        var reaction = reactions[reactionIndex];
                        totalCount += Number(reaction.count) || 0;
                        hasActiveReaction = hasActiveReaction || isReactionActive(pid, reaction.reactionId);

                        if (reactionIndex < maxVisibleReactionImages) {
                            var image = document.createElement('img');
                            image.src = reaction.imageUrl;
                            image.alt = '';
                            images.appendChild(image);
                        }
                    }

                    if (hasActiveReaction) {
                        summary.className += ' is-active';
                    }

                    var count = document.createElement('span');
                    count.className = 'paragraph-reaction-count';
                    count.textContent = totalCount;

                    summary.appendChild(images);
                    summary.appendChild(count);
                    wrapper.appendChild(summary);

                    var paragraphCommentCount = Number(getValueByPid(commentCountsByPid, pid)) || 0;
                    if (paragraphCommentCount > 0) {
                        wrapper.appendChild(createCommentSummary(pid, paragraphCommentCount));
                    }

                    target.appendChild(spacer);
                    target.appendChild(wrapper);
                    debug.appended++;
                }

                for (var commentPid in commentCountsByPid) {
                    if (!Object.prototype.hasOwnProperty.call(commentCountsByPid, commentPid)) {
                        continue;
                    }

                    var commentCount = Number(commentCountsByPid[commentPid]) || 0;
                    var commentReactions = getValueByPid(reactionsByPid, commentPid) || [];
                    if (commentCount <= 0 || commentReactions.length) {
                        continue;
                    }

                    var commentTarget = findTargetByPid(pidTargets, commentPid);
                    if (!commentTarget || !commentTarget.parentNode) {
                        if (debug.missing.length < 20) {
                            debug.missing.push(commentPid);
                        }
                        continue;
                    }

                    var commentSpacer = document.createElement('span');
                    commentSpacer.className = 'paragraph-reaction-spacer';
                    commentSpacer.textContent = ' ';

                    var commentWrapper = document.createElement('span');
                    commentWrapper.className = 'paragraph-reactions';

                    if (showEmptyReactionButton) {
                        var addSummary = document.createElement('span');
                        addSummary.className = 'paragraph-reaction-summary paragraph-reaction-add';
                        addSummary.onclick = (function(selectedPid, selectedTarget) {
                            return function(event) {
                                if (event) {
                                    event.preventDefault();
                                    event.stopPropagation();
                                }
                                notifyNativeParagraphClick(selectedPid, selectedTarget, event);
                            };
                        })(commentPid, commentTarget);
                        addSummary.appendChild(createReactionAddIcon());
                        commentWrapper.appendChild(addSummary);
                    }

                    commentWrapper.appendChild(createCommentSummary(commentPid, commentCount));
                    commentTarget.appendChild(commentSpacer);
                    commentTarget.appendChild(commentWrapper);
                    debug.appended++;
                }
                return JSON.stringify(debug);
            })();
        """.trimIndent()
    }

    /**
     * Fills six theme color slots through toCssColor into fixed rules for the class names the
     * script creates, so renaming a class in one place must be mirrored in the other. Chips are
     * pills with a 999px radius and a 30px minimum height. The active chip adds a 1px border, and
     * the add chip is a 30px transparent square. Reaction images overlap by 7px except the first,
     * and an 8px gap separates a reaction chip from a following comment chip.
     */
    fun buildReactionStyleCss(theme: ReaderParagraphReactionTheme): String {
        // trimIndent strips the common leading indent. The ${...} calls run when this function
        // runs, so the string carries literal rgba values and reflects a theme change only when it
        // is built again.
        return """
        .paragraph-reactions {
            display: inline-block;
            margin: 0 0 0 4px;
            line-height: 1;
            text-indent: 0;
            vertical-align: baseline;
        }

        .paragraph-reaction-summary,
        .paragraph-comment-summary {
            display: inline-flex;
            align-items: center;
            justify-content: center;
            min-height: 30px;
            margin: 0;
            padding: 4px 12px 4px 10px;
            vertical-align: middle;
            color: ${toCssColor(theme.chipContentColor)};
            background: ${toCssColor(theme.chipSurfaceColor)};
            border: none;
            border-radius: 999px;
            box-sizing: border-box;
            line-height: 1;
            white-space: nowrap;
        }

        .paragraph-comment-summary {
            padding: 4px 10px;
        }

        .paragraph-reaction-summary + .paragraph-comment-summary {
            margin-left: 8px;
        }

        .paragraph-reaction-summary.is-active {
            color: ${toCssColor(theme.activeChipContentColor)};
            background: ${toCssColor(theme.activeChipSurfaceColor)};
            border: 1px solid ${toCssColor(theme.activeChipBorderColor)};
        }

        .paragraph-reaction-summary.paragraph-reaction-add {
            width: 30px;
            min-width: 30px;
            padding: 4px;
            color: ${toCssColor(theme.addIconColor)};
            background: transparent;
            border: none;
        }

        .paragraph-reaction-add-icon,
        .paragraph-reaction-add-icon svg {
            display: inline-block;
            width: 22px;
            height: 22px;
        }

        .paragraph-reaction-images {
            display: inline-flex;
            align-items: center;
            margin-right: 8px;
        }

        .paragraph-reaction-images img {
            width: 22px;
            height: 22px;
            margin-left: -7px;
            object-fit: contain;
        }

        .paragraph-reaction-images img:first-child {
            margin-left: 0;
        }

        .paragraph-reaction-count {
            color: inherit;
            font-size: 14px;
            font-weight: 700;
        }

        .paragraph-comment-icon,
        .paragraph-comment-icon svg {
            display: inline-block;
            width: 18px;
            height: 18px;
        }

        .paragraph-comment-icon {
            margin-right: 6px;
        }

        .paragraph-comment-count {
            color: inherit;
            font-size: 14px;
            font-weight: 700;
        }
    """.trimIndent()
    }

    // Converts an ARGB color int into a CSS rgba() value.
    fun toCssColor(color: Int): String {
        // Kotlin infix calls share one precedence and group left to right, so this is (color shr
        // 16) and 0xFF, isolating bits 16 to 23; for ARGB 0x80FF0000, red is 255.
        val red = color shr 16 and 0xFF
        // Bits 8 to 15; 0 in the same example.
        val green = color shr 8 and 0xFF
        // The low byte; also 0 in the example.
        val blue = color and 0xFF
        // ushr shifts in zeros, so a high alpha byte, which makes the Int negative, still yields 0
        // to 255, where shr would go negative. For 0x80FF0000 this is 128 / 255.0, giving
        // rgba(255, 0, 0, 0.5019607843137255); a fully opaque color gives 1.0.
        val alpha = (color ushr 24) / 255.0
        return "rgba($red, $green, $blue, $alpha)"
    }

    /**
     * Serializes per-paragraph reactions as pid mapped to an array of objects. The script reads
     * their field names reactionId, imageUrl and count by name, so renaming a key here breaks the
     * chips silently. List order is kept, and it decides which three images appear.
     */
    fun toReactionPayload(paragraphReactionMap: Map<String, List<ParagraphReactionInfo>>): JSONObject {
        val payload = JSONObject()
        paragraphReactionMap.forEach { (pid, reactions) ->
            val reactionArray = JSONArray()
            reactions.forEach { reaction ->
                reactionArray.put(
                    JSONObject().apply {
                        // Written as a JSON number; the script compares it through Number() with
                        // the ids from the active payload.
                        put("reactionId", reaction.reactionId)
                        // Assigned unchanged to an img src with empty alt text, and only for the
                        // first three entries.
                        put("imageUrl", reaction.imageUrl)
                        // Summed over all entries of the paragraph for the chip's number,
                        // including entries beyond the three shown images.
                        put("count", reaction.count)
                    },
                )
            }
            // A pid with an empty list still becomes an empty array. The reaction pass skips it,
            // and the add-button pass treats it as having no reactions. Map keys are unique, so
            // put never overwrites an earlier pid here.
            payload.put(pid, reactionArray)
        }
        return payload
    }

    /**
     * Keeps only positive counts, so {"a": 3, "b": 0} serializes as {"a":3}. A non-positive count
     * and an absent pid look the same to the script.
     */
    fun toCommentCountPayload(paragraphCommentCountMap: Map<String, Int>): JSONObject {
        val payload = JSONObject()
        paragraphCommentCountMap.forEach { (pid, commentCount) ->
            if (commentCount > 0) {
                // Presence here also drives the script's last pass: only pids with a positive
                // count and no reactions get a comment-only chip.
                payload.put(pid, commentCount)
            }
        }
        return payload
    }

    /**
     * Turns each pid's set of active reaction ids into a JSON array in the set's iteration order.
     * An empty set still writes an empty array, which the script treats as no active reaction.
     */
    fun toActiveReactionPayload(paragraphReactionActiveMap: Map<String, Set<Int>>): JSONObject {
        val payload = JSONObject()
        paragraphReactionActiveMap.forEach { (pid, reactionIds) ->
            val reactionArray = JSONArray()
            // Each Int goes in as a JSON number, and the source being a Set means no id repeats
            // within one paragraph.
            reactionIds.forEach { reactionId ->
                reactionArray.put(reactionId)
            }
            payload.put(pid, reactionArray)
        }
        return payload
    }
}
