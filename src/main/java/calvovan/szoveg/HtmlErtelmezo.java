/*
 * Turns HTML source into highlighted elements and reports the laid-out size of the text. A static
 * table lists tag names grouped by name length, each with a closing-tag flag and its attribute
 * names. Static initialization derives three index-aligned lookup arrays from that table: tag
 * names as char arrays, closing flags, and each tag's attributes bucketed by length. ertelmezes
 * makes one pass over a char array and feeds plain text, comments, tag names, quoted strings and
 * attribute names to the inherited elemEpito builder. Attribute lookup only works inside a tag
 * whose name was recognized earlier in the same tag. getNyomtatandoModel swaps the attribute color
 * for a print color.
 */
package calvovan.szoveg;

import java.awt.Color;
import java.util.Vector;

/**
 * Uses the element builder, listener and model it inherits, and supplies its own ertelmezes scan
 * and printable-color mapping.
 */
public class HtmlErtelmezo extends JavaErtelmezo{
    /**
     * The outer index is the tag-name length, so row 2 holds every two-letter tag; rows 0 and 9
     * are empty because no tag listed has that length. Each entry is {name, closing flag,
     * attributes...}: a non-empty flag means the tag may also appear as "</name", while "" marks
     * tags such as br or img that have no closing form. Names and attributes must be lowercase,
     * because the scanner lowercases input before comparing. A name must sit in the row matching
     * its length, or it is never found.
     */
    private static String[][][] htmlKulcsok={
            //---0
            new String[][]{},
            //---1
            new String[][]{
                 {"a", "x",
                  "accesskey", "charset", "class", "coords", "dir", "href", "hreflang", "id", "lang", "name", "onblur", "onclick", "ondblclick",
                  "onfocus", "onkeydown", "onkeyup", "onkeypress", "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "rel", "rev",
                  "shape", "style", "tabindex", "target", "title", "type"
                 },
                 {"b", "x",
                  "class", "dir", "id", "lang", "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress",
                  "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "style", "title"
                 },
                 
                 {"i", "x",
                  "class", "dir", "id", "lang", "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress",
                  "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "style", "title"
                 },
                 {"p", "x",
                  "align", "class", "dir", "id", "lang", "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress",
                  "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "style", "title"
                 },
                 {"q", "x",
                  "cite", "class", "dir", "id", "lang", "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress",
                  "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "style", "title"
                 },
                 {"s", "x",
                  "class", "dir", "id", "lang", "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress",
                  "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "style", "title"
                 },
                 {"u", "x",
                  "class", "dir", "id", "lang", "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress",
                  "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "style", "title"
                 }
            },
            //---2
            new String[][]{
                 {"br", "",
                  "class", "clear", "id", "style", "title"
                 },
                 {"dd", "x",
                  "class", "dir", "id", "lang", "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress",
                  "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "style", "title"
                 },
                 {"dl", "x",
                  "class", "compact", "dir", "id", "lang", "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress",
                  "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "style", "title"
                 },
                 {"dt", "x",
                  "class", "dir", "id", "lang", "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress",
                  "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "style", "title"
                 },
                 {"em", "x",
                  "class", "dir", "id", "lang", "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress",
                  "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "style", "title"
                 },
                 {"h1", "x",
                  "align", "class", "dir", "id", "lang", "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress",
                  "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "style", "title"
                 },
                 {"h2", "x",
                  "align", "class", "dir", "id", "lang", "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress",
                  "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "style", "title"
                 },
                 {"h3", "x",
                  "align", "class", "dir", "id", "lang", "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress",
                  "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "style", "title"
                 },
                 {"h4", "x",
                  "align", "class", "dir", "id", "lang", "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress",
                  "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "style", "title"
                 },
                 {"h5", "x",
                  "align", "class", "dir", "id", "lang", "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress",
                  "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "style", "title"
                 },
                 {"h6", "x",
                  "align", "class", "dir", "id", "lang", "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress",
                  "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "style", "title"
                 },
                 {"hr", "",
                  "align", "class", "id", "noshade", "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress",
                  "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "size", "style", "title",
                  "vspace", "width"
                 },
                 
                 {"li", "x",
                  "class", "dir", "id", "lang", "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress",
                  "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "style", "title",
                  "type", "value"
                 },
                 {"ol", "x",
                  "class", "compact", "dir", "id", "lang", "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress",
                  "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "start", "style", "title", "type" 
                 },
                 {"td", "x",
                  "abbr", "align", "axis", "bgcolor", "char", "charoff", "class", "colspan", "dir", "headers",
                  "height", "id", "lang", "nowrap", "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress",
                  "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "rowspan", "scope", 
                  "style", "title", "valign", "vspace"
                 },
                 {"th", "x",
                  "abbr", "align", "axis", "bgcolor", "char", "charoff", "class", "colspan", "dir", "headers",
                  "height", "id", "lang", "nowrap", "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress",
                  "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "rowspan", "scope", 
                  "style", "title", "valign", "vspace"
                 },
                 {"tr", "x",
                  "align", "bgcolor", "char", "charoff", "class", "dir", "id", "lang", "onclick", "ondblclick",
                  "onkeydown", "onkeyup", "onkeypress", "onmousedown", "onmouseup", "onmousemove", "onmouseout",
                  "onmouseover", "style", "title", "valign"
                 },
                 {"tt", "x",
                  "class", "dir", "id", "lang", "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress",
                  "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "style", "title"
                 },
                 {"ul", "x",
                  "class", "compact", "dir", "id", "lang", "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress",
                  "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "style", "title", "type"
                 }
            },
            //---3
            new String[][]{
                 {"bdo", "x",
                  "class", "dir", "id", "lang", "style", "title",
                 },
                 {"big", "x",
                  "class", "dir", "id", "lang", "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress",
                  "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "style", "title"
                 },
                 {"col", "",
                  "align", "char", "charoff", "class", "dir", "id", "lang", "onclick", "ondblclick",
                  "onkeydown", "onkeyup", "onkeypress", "onmousedown", "onmouseup", "onmousemove", "onmouseout",
                  "onmouseover", "repeat", "span", "style", "title", "valign", "vspace"
                 },
                 {"del", "x",
                  "cite", "class", "datetime", "dir", "id", "lang", "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress",
                  "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "style", "title"
                 },
                 {"dfn", "x",
                  "class", "dir", "id", "lang", "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress",
                  "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "style", "title"
                 },
                 {"dir", "x",
                  "class", "compact", "dir", "id", "lang", "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress",
                  "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "style", "title"
                 },
                 {"div", "x",
                  "align", "charset", "class", "dir", "href", "hreflang", "id", "lang", "media", "onclick", "ondblclick",
                  "onkeydown", "onkeyup", "onkeypress", "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover",
                  "rel", "rev", "style", "target", "title", "type"
                 },
                 {"img", "",
                  "align", "alt", "border", "class", "dir", "height", "hspace", "id", "ismap", "lang", "longdesc", "onclick",
                  "ondblclick", "onkeydown", "onkeyup", "onkeypress", "onmousedown", "onmouseup", "onmousemove", "onmouseout",
                  "onmouseover", "src", "style", "title", "usemap", "vspace", "width"
                 },
                 
                 {"ins", "x",
                  "cite", "class", "datetime", "dir", "id", "lang", "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress",
                  "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "style", "title"
                 },
                 {"kbd", "x",
                  "class", "dir", "id", "lang", "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress",
                  "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "style", "title"
                 },
                 {"map", "x",
                  "class", "dir", "id", "lang", "name",
                  "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress",
                  "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "style", "title" 
                 },
                 {"pre", "x",
                  "class", "dir", "id", "lang", "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress", 
                  "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "style", "title", "vspace"
                 },
                 {"sub", "x",
                  "class", "dir", "id", "lang", "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress", 
                  "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "style", "title"
                 },
                 {"sup", "x",
                  "class", "dir", "id", "lang", "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress", 
                  "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "style", "title"
                 },
                 {"var", "x",
                  "class", "dir", "id", "lang", "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress",
                  "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "style", "title"
                 }
            },
            //---4
            new String[][]{
                 {"abbr", "x",
                  "class", "dir", "id", "lang", "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress",
                  "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "style", "title"
                 },
                 {"area", "",
                  "accesskey", "alt", "class", "coords", "dir", "href", "id", "lang", "nohref", "onblur", "onclick",
                  "ondblclick", "onkeydown", "onkeyup", "onkeypress", "onmousedown", "onmouseup", "onmousemove",
                  "onmouseout", "onmouseover", "shape", "style", "tabindex", "target", "title"
                 },
                 {"base", "",
                  "dir", "href", "target"
                 },
                 {"body", "x",
                  "alink", "background", "bgcolor", "class", "dir", "id", "lang", "link", "onclick", "ondblclick",
                  "onkeydown", "onkeyup", "onkeypress", "onload", "onmousedown", "onmouseup", "onmousemove",
                  "onmouseout", "onmouseover", "onunload", "style", "text", "title", "vlink"
                 },
                 {"cite", "x",
                  "class", "dir", "id", "lang", "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress",
                  "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "style", "title"
                 },
                 {"code", "x",
                  "class", "dir", "id", "lang", "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress",
                  "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "style", "title"
                 },
                 {"font", "x",
                  "class", "color", "dir", "face", "id", "lang", "size", "style", "title"
                 },
                 {"form", "x",
                  "accept-charset", "action", "class", "dir", "enctype", "id", "lang", "method", "onclick", "ondblclick",
                  "onkeydown", "onkeyup", "onkeypress", "onmousedown", "onmouseup", "onmousemove", "onmouseout",
                  "onmouseover", "onreset","onsubmit", "style", "target", "title"
                 },
                 {"head", "x",
                  "dir", "lang", "profile"
                 },
                 {"html", "x",
                  "dir", "lang", "style", "version"
                 },
                 {"link", "",
                  "charset", "class", "dir", "href", "hreflang", "id", "lang", "media", "onclick",
                  "ondblclick", "onkeydown", "onkeyup", "onkeypress", "onmousedown", "onmouseup",
                  "onmousemove", "onmouseout", "onmouseover", "rel", "rev", "style",
                  "target", "title", "type"
                 },
                 {"menu", "x",
                  "class", "compact", "dir", "id", "lang", "onclick", "ondblclick",
                  "onkeydown", "onkeyup", "onkeypress", "onmousedown", "onmouseup",
                  "onmousemove", "onmouseout", "onmouseover", "style", "title"
                 },
                 {"meta", "",
                  "content", "dir", "http-equiv", "lang", "name", "scheme"
                 },
                 
                 {"samp", "x",
                  "class", "dir", "id", "lang", "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress",
                  "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "style", "title"
                 },
                 {"span", "x",
                  "charset", "class", "dir", "href", "hreflang", "id", "lang", "media", "onclick", "ondblclick",
                  "onkeydown", "onkeyup", "onkeypress", "onmousedown", "onmouseup", "onmousemove",
                  "onmouseout", "onmouseover", "rel", "rev", "style", "target", "title", "type"
                 }
            },
            //---5
            new String[][]{
                 {"frame", "",
                  "class", "frameborder", "id", "longdesc", "marginheight", "marginwidth", "name",
                  "noresize", "scrolling", "src", "style", "title"
                 },
                 {"input", "",
                  "accept", "accesskey", "align", "alt", "checked", "class", "dir", "disabled", "id", "lang",
                  "maxlength", "name", "onblur", "onchange", "onclick", "ondblclick", "onfocus", "onkeydown",
                  "onkeyup", "onkeypress", "onmousedown", "onmouseup", "onmousemove", "onmouseout","onmouseover",
                  "onselect", "readonly", "size", "src", "style", "tabindex", "title", "usemap", "value"
                 },
                 {"label", "x",
                  "accesskey", "class", "dir", "for", "id", "lang", "onblur", "onclick", "ondblclick", "onkeydown",
                  "onkeyup", "onkeypress", "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover",
                  "style", "title"
                 },
                 {"param", "",
                  "id", "name", "type", "value", "valuetype"
                 },
                 {"small", "x",
                  "class", "dir", "id", "lang", "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress",
                  "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "style", "title"
                 },
                 {"style", "x",
                  "dir", "lang", "media", "type"
                 },
                 {"table", "x",
                  "align", "bgcolor", "border", "cellpadding", "cellspacing", "class", "dir", "frame", "id",
                  "lang", "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress", "onmousedown", "onmouseup",
                  "onmousemove", "onmouseout", "onmouseover", "rules", "style", "summary","title", "vspace", "width"
                 },
                 {"tbody", "x",
                  "align", "char", "charoff", "class", "dir", "id", "lang", "onclick", "ondblclick", "onkeydown",
                  "onkeyup", "onkeypress", "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover",
                  "style", "title", "valign"
                 },
                 {"tfoot", "x",
                  "align", "char", "charoff", "class", "dir", "id", "lang", "onclick", "ondblclick", "onkeydown",
                  "onkeyup", "onkeypress", "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover",
                  "style", "title", "valign"
                 },
                 {"thead", "x",
                  "align", "char", "charoff", "class", "dir", "id", "lang", "onclick", "ondblclick", "onkeydown",
                  "onkeyup", "onkeypress", "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover",
                  "style", "title", "valign"
                 },
                 {"title", "x",
                  "dir", "lang", 
                 }
            },
            //---6
            new String[][]{
                 {"applet", "x",
                  "align", "alt", "archive", "class", "code", "codebase", "height", "hspace", "id", "name",
                  "object", "style", "title", "vspace", "width"
                 },
                 {"button", "x",
                  "accesskey", "class", "dir", "disabled", "id", "lang", "name", "onblur", "onclick", "ondblclick",
                  "onkeydown", "onkeyup", "onkeypress", "onmousedown", "onmouseup", "onmousemove", "onmouseout",
                  "onmouseover", "style", "tabindex", "title", "type", "value"
                 },
                 {"center", "x",
                  "class", "dir", "id", "lang", "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress",
                  "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "style", "title"
                 },
                 {"iframe", "x",
                  "align", "class", "frameborder", "height", "id", "longdesc", "marginheight", "marginwidth", "name",
                  "scrolling", "src", "style", "title", "vspace"
                 },
                 {"legend", "x",
                  "accesskey", "align", "class", "dir", "id", "lang", "onclick", "ondblclick",
                  "onkeydown", "onkeyup", "onkeypress", "onmousedown", "onmouseup", "onmousemove",
                  "onmouseout", "onmouseover", "style", "title"
                 },
                 {"object", "x",
                  "align", "archive", "border", "class", "classid", "codebase", "codetype","data",
                  "declare", "dir", "export", "height", "hspace", "id", "lang", "onclick", "ondblclick",
                  "onkeydown", "onkeyup", "onkeypress", "onmousedown", "onmouseup", "onmousemove",
                  "onmouseout", "onmouseover", "shapes","standby", "style", "tabindex", "title", "type",
                  "usemap", "vspace", "width"
                 },
                 {"option", "x",
                  "class", "dir", "disabled", "id", "label", "lang", "name","onclick", "ondblclick",
                  "onkeydown", "onkeyup", "onkeypress", "onmousedown", "onmouseup", "onmousemove",
                  "onmouseout", "onmouseover", "selected", "style", "title", "value"
                 },
                 {"script", "x",
                  "charset", "defer", "language", "src", "type"
                 },
                 {"select", "x",
                  "class", "dir", "disabled", "id", "lang","multiple","name","onblur","onchange",
                  "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress", "onmousedown",
                  "onmouseup", "onmousemove", "onmouseout","onmouseover", "size", "style",
                  "tabindex", "title"
                 },
                 {"strike", "x",
                  "class", "dir", "id", "lang", "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress",
                  "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "style", "title"
                 },
                 {"strong", "x",
                  "class", "dir", "id", "lang", "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress",
                  "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "style", "title"
                 }
            },
            //---7
            new String[][]{
                 {"acronym", "x",
                  "class", "dir", "id", "lang", "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress",
                  "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "style", "title"
                 },
                 {"address", "x",
                  "class", "dir", "id", "lang", "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress",
                  "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "style", "title"
                 },
                 {"caption", "x",
                  "align", "class", "dir", "id", "lang", "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress",
                  "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "style", "title"
                 },
                 {"isindex", "",
                  "class", "dir", "id", "lang", "prompt", "style", "title"
                 }
            },
            //---8
            new String[][]{
                 {"basefont", "",
                  "color", "face", "id", "size"
                 },
                 {"colgroup", "x",
                  "align", "char", "charoff", "class", "dir", "id", "lang", "onclick", "ondblclick",
                  "onkeydown", "onkeyup", "onkeypress", "onmousedown", "onmouseup", "onmousemove", "onmouseout",
                  "onmouseover", "span", "style", "title", "valign", "vspace"
                 },
                 {"fieldset", "x",
                  "class", "dir", "id", "lang", "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress",
                  "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "style", "title"
                 },
                 {"frameset", "x",
                  "class", "cols", "id", "onload", "onunload", "rows", "style", "title"
                 },
                 {"noframes", "x",
                  "class", "dir", "id", "lang", "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress",
                  "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "style", "title"
                 },
                 {"noscript", "x",
                  "class", "dir", "id", "lang", "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress",
                  "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "style", "title"
                 },
                 {"optgroup", "x",
                  "class", "dir", "disabled", "id", "label", "lang", "onclick", "ondblclick", "onkeydown", "onkeyup",
                  "onkeypress", "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "style", "title"
                 },
                 {"textarea", "x",
                  "class", "cols", "dir", "disabled", "id", "lang", "name", "onblur", "onchange", "onclick", "ondblclick",
                  "onfocus", "onkeydown", "onkeyup", "onkeypress", "onmousedown", "onmouseup", "onmousemove", "onmouseout",
                  "onmouseover", "onselect","readonly", "rows", "style", "tabindex", "title"
                 }
            },
            //---9
            new String[][]{},
            //---10
            new String[][]{
                 {"blockquote", "x",
                  "cite", "class", "dir", "id", "lang", "onclick", "ondblclick", "onkeydown", "onkeyup", "onkeypress",
                  "onmousedown", "onmouseup", "onmousemove", "onmouseout", "onmouseover", "style", "title"
                 }
            }
    };//htmlKulcsok
    //---------------------------------------------------------------------
    private static char[][][] kulcsok={
        new char[][]{},//0
        {
            new char[]{'a'},
            new char[]{'b'},
            new char[]{'i'},
            new char[]{'p'},
            new char[]{'q'},
            new char[]{'s'},
            new char[]{'u'}
        },//1
        {
            new char[]{'b','r'},
            new char[]{'d','d'},
            new char[]{'d','l'},
            new char[]{'d','t'},
            new char[]{'e','m'},
            new char[]{'h','1'},
            new char[]{'h','2'},
            new char[]{'h','3'},
            new char[]{'h','4'},
            new char[]{'h','5'},
            new char[]{'h','6'},
            new char[]{'h','r'},
            new char[]{'l','i'},
            new char[]{'o','l'},
            new char[]{'t','d'},
            new char[]{'t','h'},
            new char[]{'t','r'},
            new char[]{'t','t'},
            new char[]{'u','l'}
        },//2
        {
            new char[]{'b','d','o'},
            new char[]{'b','i','g'},
            new char[]{'c','o','l'},
            new char[]{'d','e','l'},
            new char[]{'d','f','n'},
            new char[]{'d','i','r'},
            new char[]{'d','i','v'},
            new char[]{'i','m','g'},
            new char[]{'i','n','s'},
            new char[]{'k','b','d'},
            new char[]{'m','a','p'},
            new char[]{'p','r','e'},
            new char[]{'s','u','b'},
            new char[]{'s','u','p'},
            new char[]{'v','a','r'}
        },//3
        {
            new char[]{'a','b','b','r'},
            new char[]{'a','r','e','a'},
            new char[]{'b','a','s','e'},
            new char[]{'b','o','d','y'},
            new char[]{'c','i','t','e'},
            new char[]{'c','o','d','e'},
            new char[]{'f','o','n','t'},
            new char[]{'f','o','r','m'},
            new char[]{'h','e','a','d'},
            new char[]{'h','t','m','l'},
            new char[]{'l','i','n','k'},
            new char[]{'m','e','n','u'},
            new char[]{'m','e','t','a'},
            new char[]{'s','a','m','p'},
            new char[]{'s','p','a','n'}
        },//4
        {
            new char[]{'f','r','a','m','e'},
            new char[]{'i','n','p','u','t'},
            new char[]{'l','a','b','e','l'},
            new char[]{'p','a','r','a','m'},
            new char[]{'s','m','a','l','l'},
            new char[]{'s','t','y','l','e'},
            new char[]{'t','a','b','l','e'},
            new char[]{'t','b','o','d','y'},
            new char[]{'t','f','o','o','t'},
            new char[]{'t','h','e','a','d'},
            new char[]{'t','i','t','l','e'}
        },//5
        {
            new char[]{'a','p','p','l','e','t'},
            new char[]{'b','u','t','t','o','n'},
            new char[]{'c','e','n','t','e','r'},
            new char[]{'i','f','r','a','m','e'},
            new char[]{'l','e','g','e','n','d'},
            new char[]{'o','b','j','e','c','t'},
            new char[]{'o','p','t','i','o','n'},
            new char[]{'s','c','r','i','p','t'},
            new char[]{'s','e','l','e','c','t'},
            new char[]{'s','t','r','i','k','e'},
            new char[]{'s','t','r','o','n','g'}
        },//6
        {
            new char[]{'a','c','r','o','n','y','m'},
            new char[]{'a','d','d','r','e','s','s'},
            new char[]{'c','a','p','t','i','o','n'},
            new char[]{'i','s','i','n','d','e','x'}
        },//7
        {
            new char[]{'b','a','s','e','f','o','n','t'},
            new char[]{'c','o','l','g','r','o','u','p'},
            new char[]{'f','i','e','l','d','s','e','t'},
            new char[]{'f','r','a','m','e','s','e','t'},
            new char[]{'n','o','f','r','a','m','e','s'},
            new char[]{'n','o','s','c','r','i','p','t'},
            new char[]{'o','p','t','g','r','o','u','p'},
            new char[]{'t','e','x','t','a','r','e','a'}
        },//8
        new char[][]{},//9
        {
            new char[]{'b','l','o','c','k','q','u','o','t','e'}
        }//10
    };//kulcsok
    /**
     * Like the kulcsok literal above it, this holds one flag per tag in htmlKulcsok order. Both
     * are replaced when the static block calls ujHtmlParameterekGeneral, because field
     * initializers run before the static block. Only the values derived from htmlKulcsok are
     * therefore ever read.
     */
    private static boolean[][] kulcsokZaroTag={
        new boolean[]{},             //0
        {true,true,true,true,true,true,true},   //1
        {false,true,true,true,true,true,true,true,true,true,true,false,true,true,true,true,true,true,true},//2
        {true,true,false,true,true,true,true,false,true,true,true,true,true,true,true},//3
        {true,false,false,true,true,true,true,true,true,true,false,true,false,true,true},//4
        {false,false,true,false,true,true,true,true,true,true,true},//5
        {true,true,true,true,true,true,true,true,true,true,true},//6
        {true,true,true,false},//7
        {false,true,true,true,true,true,true,true},//8
        new boolean[]{},                         //9
        {true}      //10
    };//kulcsokZaroTag
    /**
     * hParam[nameLength][tagIndex][attributeLength] is the array of that tag's attribute names
     * with that length, each stored as a char array; it is filled once by
     * ujHtmlParameterekGeneral.
     */
    private static char[][][][][] hParam;///htmlParameterek
    /**
     * Rebuilds kulcsok, kulcsokZaroTag and hParam from htmlKulcsok so that kulcsok[l][k],
     * kulcsokZaroTag[l][k] and hParam[l][k] all describe htmlKulcsok[l][k]. ertelmezes relies on
     * that alignment when it stores the matched tag as szT/inx and later indexes hParam with them.
     */
    private static void ujHtmlParameterekGeneral(){
        // One Vector is reused for every tag and cleared before each fill, so attributes from one
        // tag never leak into the next.
        Vector v=new Vector();
        
        // The first dimension follows htmlKulcsok, so there are eleven rows (lengths 0 to 10),
        // matching the l<11 bound used by the scanner.
        kulcsok=new char[htmlKulcsok.length][][];
        kulcsokZaroTag=new boolean[htmlKulcsok.length][];
        for(int i=0;i<htmlKulcsok.length;i++){
            kulcsok[i]=new char[htmlKulcsok[i].length][];
            kulcsokZaroTag[i]=new boolean[htmlKulcsok[i].length];
            for(int j=0;j<htmlKulcsok[i].length;j++){
                // Each name is copied into an array of its own length, so kulcsok[l][k].length
                // equals l as long as the table keeps every name in its length row.
                kulcsok[i][j]=new char[htmlKulcsok[i][j][0].length()];
                
                // Only whether the second field is empty matters; any non-empty text marks a tag
                // that can close.
                if(htmlKulcsok[i][j][1].length()>0){
                    kulcsokZaroTag[i][j]=true;
                }else{
                    kulcsokZaroTag[i][j]=false;
                }
                
                for(int k=0;k<htmlKulcsok[i][j][0].length();k++){
                    kulcsok[i][j][k]=htmlKulcsok[i][j][0].charAt(k);
                }
            }
        }
        
        hParam=new char[kulcsok.length][][][][];
        for(int i=0;i<kulcsok.length;i++){
            hParam[i]=new char[kulcsok[i].length][][][];
        }
        // For each tag, the attributes are grouped by length so that the scanner only compares a
        // word with names of exactly its length.
        for(int i=0;i<kulcsok.length;i++){
            for(int j=0;j<kulcsok[i].length;j++){
                //htmlParamakByLength
                v.removeAllElements();
                // Attribute names start at index 2 of each entry, after the tag name and the
                // closing flag.
                for(int k=2;k<htmlKulcsok[i][j].length;k++){//Vector feltöltése a html paraméterekkel
                    v.add(htmlKulcsok[i][j][k]);
                }
                
                // length ends as the longest attribute name of this tag. For tag a that is 11
                // ("onmouseover"), so 12 slots are made after the increment below. A tag with no
                // attributes still gets one slot, at index 0, which stays empty.
                int length=0;//jelenlegi
                int s=0;
                for(int k=0;k<v.size();k++){
                    s=v.get(k).toString().length();
                    if(length<s){
                        length=s;
                    }
                }
                length++;//mert length alatti hosszak jöhetnek, nem passzol a [length-1]
                // With a longest name of 11, slots 0..11 exist, so hParam[l][k].length is one more
                // than the longest attribute. The scanner uses it as an exclusive upper bound on a
                // word's length.
                int[] byLength_l=new int[length];
                
                for(int k=0;k<byLength_l.length;k++){
                    byLength_l[k]=0;//feltöltés
                }
                // Counts names per length. For br (class, clear, id, style, title) this gives
                // count[2]=1 and count[5]=4, with every other count at 0.
                for(int k=0;k<v.size();k++){
                    byLength_l[v.get(k).toString().length()]++;//hossz szerinti eltárolás
                }
                
                // Every slot gets an array, a zero-length one where no attribute has that length,
                // so a lookup by any length below a.length finds an array and never null.
                char[][][] a=new char[length][][];
                for(int k=0;k<byLength_l.length;k++){
                    a[k]=new char[byLength_l[k]][];
                    if(a[k].length>0){
                        // The count is reused as the next write position for bucket k. It climbs
                        // back to the count while filling, so the bucket ends exactly full. Names
                        // keep their table order: br's bucket 5 holds class, clear, style and
                        // title.
                        byLength_l[k]=0;//index
                        for(int l=0;l<v.size();l++){
                            if(v.get(l).toString().length()==k){
                                // Duplicate attribute names in the table would be stored twice;
                                // matching would still stop at the first one.
                                a[k][byLength_l[k]++]=v.get(l).toString().toCharArray();
                            }
                        }
                    }
                }//end of htmlParamakByLength
                
                // The finished buckets for tag [i][j] sit at the same indices as the tag's name in
                // kulcsok.
                hParam[i][j]=a;
            }
        }
    }
    
    /**
     * getNyomtatandoModel finds this exact object in the inherited model by reference (==), so
     * reassigning it changes which entries are swapped.
     */
    public static Color htmlParameterColor;
    /**
     * The replacement put into the printable copy wherever htmlParameterColor is found. Both
     * colors start as Color.magenta, so printing looks the same until one of the two public fields
     * is reassigned.
     */
    public static Color nyHtmlParameterColor;
    
    static{
        // Runs after the field initializers, so the generated arrays replace the literal kulcsok
        // and kulcsokZaroTag before any instance exists or ertelmezes runs.
        ujHtmlParameterekGeneral();
        
        htmlParameterColor=Color.magenta;
        nyHtmlParameterColor=Color.magenta;
    }
    
    //-----------------------------------------------------------------------------
    
    public HtmlErtelmezo(JavaTextMeretListener l){
        // The listener reaches the superclass; ertelmezes later reports the computed size to it
        // through javaTextMeretListener.
        super(l);
    }
    /**
     * Returns the ID_HTML constant to identify this as the HTML interpreter.
     */
    public int getID(){
        return ID_HTML;
    }
    /**
     * Scans ch once. kezd always marks the start of text not yet emitted. Each special construct
     * first flushes ch[kezd..i) as plain text, then emits its own element and moves kezd past
     * itself. Widths are counted as characters times betuSzel, so every character is treated as
     * equally wide, and the height grows one line step per newline. vege closes the builder and
     * the size goes to the listener.
     */
    public void ertelmezes(char[] ch){
        // The widest line seen so far, in the same units as betuSzel.
        int maxSzelesseg=0;//max szélesség
        // Starts at one line's height, and each newline adds sorMag+sorTav, so three lines give
        // sorMag + 2*(sorMag+sorTav) before the final half-line margin.
        int magassag=TextErtelmezo.sorMag;//függőleges offszet
        // Width of the current line so far. It grows by betuSzel per emitted character and is
        // reset to 0 at each newline.
        int x=0;//0-tól induló NEM 3-tól
        
        // Clears the builder so each call rebuilds the whole element list from scratch.
        elemEpito.reset();
        
        // The loops below compare indices against h before reading ch, so a zero-length array
        // simply skips to the end.
        final int h=ch.length;
        // Start of the pending plain text, which has not yet been handed to elemEpito.
        int kezd=0;
        
        int i=0;
        // True only while inside a tag whose name was recognized; it enables the attribute lookup
        // further down.
        boolean val=false;
        // szT is the matched tag's name length, and inx below is its index in that row. Both are
        // only read while val is true, and val is set in the same step that sets them.
        int szT=-1;
        int inx=-1;
        
        // Each branch leaves i on the last character it consumed, so the loop's own i++ steps past
        // it. A branch that ran to the end of input leaves i at h or beyond, which ends the loop.
        for(;i<h;i++){
            // At a newline, the current line is flushed as plain text. The widest line seen so far
            // is kept in maxSzelesseg, and x restarts at 0 for the new line.
            if(ch[i]=='\n'){
                // s excludes the newline, and kezd=i+1 skips it, so newline characters never go
                // into any element. In "ab\ncd", the break at index 2 emits "ab", adds 2*betuSzel
                // to x, and makes kezd 3.
                int s=i-kezd;
                elemEpito.ujElem(Elem.SZOVEG);
                elemEpito.add(ch,kezd,s);
                elemEpito.sorEmeles();
                
                x+=TextErtelmezo.betuSzel*s;
                if(maxSzelesseg<x){
                    maxSzelesseg=x;
                }
                x=0;
                
                magassag+=TextErtelmezo.sorMag+TextErtelmezo.sorTav;
                
                kezd=i+1;
            }else
            if(ch[i]=='<' && i+3<h && ch[i+1]=='!' && ch[i+2]=='-' && ch[i+3]=='-'){
                // The text before the '<' is flushed first, so the comment element starts at the
                // '<'.
                elemEpito.ujElem(Elem.SZOVEG);
                elemEpito.add(ch,kezd,i-kezd);
                x+=TextErtelmezo.betuSzel*(i-kezd);
                
                int zarojelszam=0;
                // kezd2 stays on the '<', so the comment element includes "<!--". After the four
                // increments, i is on the first character after the opener, so the opener's own
                // dashes cannot close it: "<!---->" closes on the dashes at index 4.
                int kezd2=i++;
                i++;i++;i++;
                
                elemEpito.ujElem(Elem.MEGJEGYZES);
                // Stops at the first "-->" that starts at i with room for all three characters.
                // The i+2==h and i+1==h terms keep the scan going over the last two characters, so
                // an unclosed comment runs until i reaches h.
                while(i+2<h && (ch[i]!='-' || ch[i+1]!='-' || ch[i+2]!='>') ||
                                              i+2==h || i+1==h){
                    // A newline inside a comment ends the current piece of the same MEGJEGYZES
                    // element and starts a new line. kezd2 moves past the newline, so the comment
                    // carries on across lines without including newline characters.
                    if(ch[i]=='\n'){
                        int s=i-kezd2;
                        elemEpito.add(ch,kezd2,s);
                        
                        x+=TextErtelmezo.betuSzel*s;
                        if(maxSzelesseg<x){
                            maxSzelesseg=x;
                        }
                        x=0;
                        
                        magassag+=TextErtelmezo.sorMag+TextErtelmezo.sorTav;
                        
                        elemEpito.sorEmeles();
                        kezd2=i+1;
                    }
                    i++;
                }
                // s is the length of the comment piece on its last line, measured from kezd2.
                int s=i-kezd2;
                
                boolean p=false;
                // The first test covers a terminator that ends just before i (only at the end of the
                // input, where s already counts it); the second covers i sitting on "-->". In the
                // second case s grows by 3 so the element includes "-->", and i moves to '>'.
                if(p=(i-3>=0 && ch[i-3]=='-' && ch[i-2]=='-' && ch[i-1]=='>') ||
                     (i+2<h && ch[i]=='-' && ch[i+1]=='-' && ch[i+2]=='>')){
                    if(i+2<h){
                        s+=3;
                        i++;i++;
                    }
                }else{
                    if(++i<h){
                        if(ch[i]!='\n'){
                            s++;
                        }
                    }
                }
                
                elemEpito.add(ch,kezd2,s);
                x+=TextErtelmezo.betuSzel*s;
                if(maxSzelesseg<x){
                    maxSzelesseg=x;
                }
                
                // After a closed comment i is on '>', so kezd lands just past it. For an unclosed
                // comment kezd lands beyond h, so the final remainder length is negative and
                // nothing more is emitted.
                kezd=i+1;
            }else
            if(ch[i]=='<'){
                //Kulcsszó keresés
                
                val=false;
                // i now points just past '<', at the first character of the name or at '/'.
                int j=++i;
                // Set to 1 for a closing tag. Every read of the name is offset by it so that the
                // '/' is skipped.
                int j2=0;//zárótag esetén használatos
                int l=0;
                if(i<h && ch[i]=='/'){// /
                    j++;
                    j2=1;
                }
                // l counts the letters and digits of the name, starting after any '/'. It stops at
                // the first other character, such as a space, '>' or a quote.
                while(j<h && Character.isLetterOrDigit(ch[j])){
                    j++;
                    l++;
                }
                
                // Only lengths 1 to 10 index a row of kulcsok, so longer names and "<" followed
                // directly by a non-letter skip the lookup entirely.
                if(l>0 && l<11 && l!=9){//9 nincs tárolva
                    boolean valR=true;
                    // The while above already stopped on a non-letter-or-digit, so this test only
                    // rejects names followed by other identifier characters. For example, '_' in
                    // "<b_x>" keeps the b from matching. At the end of input the name is accepted.
                    if(i+l+j2<h){
                        valR=!Character.isUnicodeIdentifierPart(ch[i+l+j2]);
                    }
                    
                    if(valR){//onlyWord
                        
                        int p=0;
                        // Compares against every name of length l, lowercasing the input so that
                        // "<TD" and "<td" both match. The first character acts as a quick filter,
                        // and p is reset after a partial match. For "<dt", 'd' matches "dd", 't'
                        // fails against 'd', p resets, "dl" fails, and then "dt" matches. Reads of
                        // ch stay inside the name because p<l.
                        for(int k=0;k<kulcsok[l].length;k++){
                            if(kulcsok[l][k][p]==Character.toLowerCase(ch[i+j2])){
                                p++;
                                while(p<kulcsok[l][k].length && kulcsok[l][k][p]==Character.toLowerCase(ch[i+p+j2])){
                                    p++;
                                }
                                if(p==kulcsok[l][k].length){
                                    
                                    // A closing form of a tag that has none, such as "</br>", ends
                                    // the search with val still false. The whole tag then stays
                                    // plain text, and no attributes are looked up inside it.
                                    if(!kulcsokZaroTag[l][k]){
                                        if(j2!=0){//zárótag
                                            break;
                                        }
                                    }
                                    
                                    val=true;
                                    
                                    // The flushed text ends with the '<'. The keyword starts at i
                                    // and so includes any '/': for "</td>" at index 0 the text is
                                    // "<", the keyword is "/td", and kezd becomes 4.
                                    elemEpito.ujElem(Elem.SZOVEG);
                                    elemEpito.add(ch,kezd,i-kezd);
                                    x+=TextErtelmezo.betuSzel*(i-kezd);
                                    
                                    elemEpito.ujElem(Elem.KULCSSZO);
                                    elemEpito.add(ch,i,l+j2);
                                    x+=TextErtelmezo.betuSzel*(l+j2);
                                    
                                    kezd=i+l+j2;
                                    
                                    // Records which tag matched so that the attribute lookup can
                                    // find its buckets in hParam[szT][inx].
                                    szT=l;
                                    inx=k;
                                    
                                    break;
                                }
                                p=0;
                            }
                        }
                    }
                    
                    // Moves i to the last character of the name, so the tag-end loop below starts
                    // there and does not treat the name's letters as attribute words. This happens
                    // whether or not the name matched. For "</td", i goes from 1 to 3, onto the
                    // 'd'.
                    if(l+j2>1){
                        i+=l+j2-1;//l=1 --> 2 hossz
                    }
                }//Kulcsszó keresés vége
                
                // Runs until '>' or the end of input. It starts on the current i without
                // incrementing first, so the last name character is seen once more. For longer
                // names the letter before it fails the word-boundary test; for one-letter names no
                // listed attribute is one character long. The '>' stays in the pending text, and
                // the outer i++ steps past it.
                for(;i<h && ch[i]!='>';i++){//keresés vége tagig
                    // Tags may span lines. val stays set across the break, so attributes on later
                    // lines of the same tag are still marked.
                    if(ch[i]=='\n'){
                        int s=i-kezd;
                        elemEpito.ujElem(Elem.SZOVEG);
                        elemEpito.add(ch,kezd,s);
                        elemEpito.sorEmeles();

                        x+=TextErtelmezo.betuSzel*s;
                        if(maxSzelesseg<x){
                            maxSzelesseg=x;
                        }
                        x=0;

                        magassag+=TextErtelmezo.sorMag+TextErtelmezo.sorTav;

                        kezd=i+1;
                    }else
                    if(ch[i]=='"'){
                        // Set when the string runs to the end of input without a closing quote.
                        boolean p2=false;
                        
                        // kezd2 starts on the opening quote, so the STRING element includes it.
                        elemEpito.ujElem(Elem.SZOVEG);
                        elemEpito.add(ch,kezd,i-kezd);
                        x+=TextErtelmezo.betuSzel*(i-kezd);
                        
                        int kezd2=i;
                        i++;
                        elemEpito.ujElem(Elem.STRING);
                        // Only the same quote character ends the string. The other quote type and
                        // '>' count as string content, so in title="a>b" the '>' does not end the
                        // tag.
                        while(i<h && ch[i]!='"'){
                            if(ch[i]=='\n'){
                                int s=i-kezd2;
                                elemEpito.add(ch,kezd2,s);
                        
                                x+=TextErtelmezo.betuSzel*s;
                                if(maxSzelesseg<x){
                                    maxSzelesseg=x;
                                }
                                x=0;

                                magassag+=TextErtelmezo.sorMag+TextErtelmezo.sorTav;
                                
                                elemEpito.sorEmeles();
                                kezd2=i+1;
                            }
                            i++;
                        }
                        int s=i-kezd2;
                        // Adds the closing quote to the element. i stays on the quote, kezd=i+1
                        // points past it, and the tag-end loop's i++ moves on.
                        if(i<h && ch[i]=='"'){
                            s++;
                        }else{
                            // Without a closing quote the loop stopped at i==h, so s covers
                            // everything to the end and a line break is added after the string.
                            p2=true;
                            if(i<h){
                                if(ch[i]!='\n'){
                                    s++;
                                }
                            }
                        }
                        
                        elemEpito.add(ch,kezd2,s);
                        x+=TextErtelmezo.betuSzel*s;
                        // After an unclosed string this lands beyond h, so the final remainder
                        // step emits nothing.
                        kezd=i+1;
                        if(p2){
                            elemEpito.sorEmeles();
                        }
                    }else
                    if(ch[i]=='\''){
                        // Same handling as the double-quoted case above, with the single quote as
                        // both opener and terminator.
                        boolean p2=false;
                        
                        elemEpito.ujElem(Elem.SZOVEG);
                        elemEpito.add(ch,kezd,i-kezd);
                        x+=TextErtelmezo.betuSzel*(i-kezd);
                        
                        int kezd2=i;
                        i++;
                        elemEpito.ujElem(Elem.STRING);
                        while(i<h && ch[i]!='\''){
                            if(ch[i]=='\n'){
                                int s=i-kezd2;
                                elemEpito.add(ch,kezd2,s);
                        
                                x+=TextErtelmezo.betuSzel*s;
                                if(maxSzelesseg<x){
                                    maxSzelesseg=x;
                                }
                                x=0;

                                magassag+=TextErtelmezo.sorMag+TextErtelmezo.sorTav;
                                
                                elemEpito.sorEmeles();
                                kezd2=i+1;
                            }
                            i++;
                        }
                        int s=i-kezd2;
                        if(i<h && ch[i]=='\''){
                            s++;
                        }else{
                            p2=true;
                            if(i<h){
                                if(ch[i]!='\n'){
                                    s++;
                                }
                            }
                        }
                        
                        elemEpito.add(ch,kezd2,s);
                        x+=TextErtelmezo.betuSzel*s;
                        kezd=i+1;
                        if(p2){
                            elemEpito.sorEmeles();
                        }
                    }else
                    if(val){//html paraméter keresés
                        // An attribute word is made of letters, digits and '-', so names such as
                        // "accept-charset" and "http-equiv" are read whole. k is the word's
                        // length.
                        int kezd2=i;
                        int k=0;
                        while(kezd2<h && (Character.isLetterOrDigit(ch[kezd2]) || ch[kezd2]=='-')){
                            kezd2++;
                            k++;
                        }
                        if(k>0){//van mit olvasni
                            // The tag's bucket array is one longer than its longest attribute, so
                            // longer words cannot be attributes of this tag and skip the
                            // comparison.
                            if(k<hParam[szT][inx].length){//őrizet (sok üres tömb, lehetne VectorOfVector maybe)
                                if(hParam[szT][inx][k]!=null){//länge
                                    boolean valI=true;
                                    // The character before the word must not be an identifier
                                    // character. In "<a x_href=1>", the scan reaches 'h' right
                                    // after '_', so href is rejected there.
                                    if(i>0){
                                        valI=!Character.isUnicodeIdentifierPart(ch[i-1]);
                                    }
                                    boolean valI2=true;
                                    // The word scan already stopped on a character that is not a
                                    // letter, digit or '-', so this only rejects words glued to
                                    // characters such as '_'.
                                    if(i+k<h){
                                        valI2=!Character.isUnicodeIdentifierPart(ch[i+k]);
                                    }
                                    boolean tullepesHtmlParameter=valI && valI2;
                                    if(tullepesHtmlParameter){
                                        int p=0;
                                        // Only names of exactly length k for this tag are
                                        // compared, lowercased as for tag names. In "<td
                                        // COLSPAN=2>" the word has k=7, and td's bucket 7 holds
                                        // "colspan", so it becomes an HTMLPARAMETER element. No
                                        // '=' is needed after the word, so a bare "nowrap" is
                                        // marked too. Attributes of other tags are not marked:
                                        // "href" stays plain inside "<b href>".
                                        for(int t2=0;t2<hParam[szT][inx][k].length;t2++){
                                            if(hParam[szT][inx][k][t2][p]==Character.toLowerCase(ch[i])){
                                                p++;
                                                while(p<hParam[szT][inx][k][t2].length && hParam[szT][inx][k][t2][p]==Character.toLowerCase(ch[i+p])){
                                                    p++;
                                                }
                                                if(p==hParam[szT][inx][k][t2].length){
                                                    elemEpito.ujElem(Elem.SZOVEG);
                                                    elemEpito.add(ch,kezd,i-kezd);
                                                    x+=TextErtelmezo.betuSzel*(i-kezd);

                                                    elemEpito.ujElem(Elem.HTMLPARAMETER);
                                                    elemEpito.add(ch,i,k);
                                                    x+=TextErtelmezo.betuSzel*k;

                                                    kezd=i+k;

                                                    break;
                                                }
                                                p=0;
                                            }
                                        }
                                    }
                                }//länge
                            }//őrizet
                            
                            // Skips i to the last character of the word, whether it matched or
                            // not, and also when it is longer than every attribute, so its letters
                            // are not rescanned as new words.
                            if(k>1){//l=1 --> 2 hossz
                                i+=k-1;
                            }
                        }//van mit olvasni
                    }//html paraméter keresés vége
                }//keresés vége tagig
            }//else kulcsszó keresés
        }
        
        // Emits text after the last construct. s is zero or negative when the input ended right
        // after a newline or construct, or when a comment or string ran past the end and pushed
        // kezd beyond h.
        int s=h-kezd;//maradék szöveg
        if(s>0){
            elemEpito.ujElem(Elem.SZOVEG);
            elemEpito.add(ch,kezd,s);
            x+=TextErtelmezo.betuSzel*s;
        }
        
        // The last line has no trailing newline, so its width is only compared here.
        if(maxSzelesseg<x){
            maxSzelesseg=x;
        }
        // Adds one character width of slack beyond the widest line: a longest line of 20
        // characters gives 21*betuSzel.
        x=maxSzelesseg+TextErtelmezo.betuSzel;
        
        // Closes the builder; this must come after the last element has been added.
        elemEpito.vege();
        
        // The border szegely is added to the width and half a line height to the height before the
        // size is reported to the listener.
        javaTextMeretListener.setMeret(
            x+TextErtelmezo.szegely,
            magassag+TextErtelmezo.sorMag/2
        );
    }
    /**
     * Starts from the superclass's printable vector and scans the inherited model. Wherever model
     * holds the exact htmlParameterColor object, the entry at the same index in n is replaced by
     * nyHtmlParameterColor. Removing and then inserting at i keeps n's size and the order of the
     * other entries.
     */
    public Vector getNyomtatandoModel(){
        Vector n=super.getNyomtatandoModel();
        for(int i=0;i<n.size();i++){
            if(model.get(i)==htmlParameterColor){
                n.removeElementAt(i);
                n.add(i,nyHtmlParameterColor);
            }
        }
        return n;
    }
}//HtmlErtelmezo
