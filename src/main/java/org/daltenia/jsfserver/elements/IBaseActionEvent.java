/*
 * Collects the names of action event types as string constants, one field per type. The interface
 * declares no methods; a class implementing it can use each name unqualified, and other code reads
 * the values as IBaseActionEvent.EVTYPE_... instead of repeating the literals. Code that matches
 * an incoming type must compare against the value, not the field name. A few values differ from
 * their names in spelling, prefix or case, and at least one value appears under two names.
 */
package org.daltenia.jsfserver.elements;

/**
 * Definition of action event types.
 */
public interface IBaseActionEvent{
	
    /**
     * Every field of an interface is implicitly public, static and final, and a String literal
     * assigned here is a compile-time constant. The compiler copies such values into each class
     * that uses them, so changing a value here only reaches those classes once they are
     * recompiled.
     */
    public static final String EVTYPE_FLUSH = "flush";
	public static final String EVTYPE_DROP = "drop";
	public static final String EVTYPE_DROPCOPY = "dropcopy";
	public static final String EVTYPE_INVOKE = "invoke";
	public static final String EVTYPE_HELP = "help";
	public static final String EVTYPE_MESSAGE = "message";
	public static final String EVTYPE_ACTIVEX_PARAMS = "activex";

	public static final String EVTYPE_COMBOFIELD_VALUEHELP = "valuehelp";
	public static final String EVTYPE_COMBOBOX_LOADONDEMAND = "loadondemand";
	
	public static final String EVTYPE_TREENODE_TOGGLE = "toggle";

	public static final String EVTYPE_FILEUPLOAD_UPLOAD = "upload";
	/**
	 * The value reads "uploadasynchronousfinished" and is spelled differently from the constant's
	 * name, so a handler must match the value as written here.
	 */
	public static final String EVTYPE_FILEUPLOAD_UPLOADASYNCHRONOUSFINISEHD = "uploadasynchronousfinished";

	public static final String EVTYPE_FILEDOWNLOAD_FINISHED = "downloadfinished";
	
	public static final String EVTYPE_FIXGRID_ROWSELECT = "rowselect";
	public static final String EVTYPE_FIXGRID_ROWSHIFTSELECT = "rowshiftselect";
	public static final String EVTYPE_FIXGRID_ROWCONTROLSELECT = "rowcontrolselect";
	public static final String EVTYPE_FIXGRID_ROWEXECUTE = "rowexecute";
	/**
	 * The value is plain "move", with no row prefix, so it can meet other generic values such as
	 * "select", "click", "close" or "toggle" declared further down.
	 */
	public static final String EVTYPE_FIXGRID_ROWMOVE = "move";
	/**
	 * EVTYPE_FIXGRID_SCROLL uses "scroll" while EVTYPE_SCROLL below uses "panescroll", so the two
	 * scroll types stay distinct by value.
	 */
	public static final String EVTYPE_FIXGRID_SCROLL = "scroll";
	public static final String EVTYPE_FIXGRID_SCROLLANDREFOCUS = "scrollandrefocus";
	public static final String EVTYPE_FIXGRID_SORT = "sort";
	/**
	 * Same value "search" as EVTYPE_SEARCH, so a String.equals test on the type alone returns true
	 * for both constants and cannot tell them apart.
	 */
	public static final String EVTYPE_FIXGRID_SEARCH = "search";
	public static final String EVTYPE_FIXGRID_SELECTORTITLEICON = "invoke_selectortitleicon";
	public static final String EVTYPE_FIXGRID_COLUMNUPDATE = "columnupdate";
	public static final String EVTYPE_FIXGRID_FIRSTLINEUP = "gridfirstlineup";
	public static final String EVTYPE_FIXGRID_LASTLINEDOWN = "gridlastlinedown";
	public static final String EVTYPE_FIXGRID_SELECTALL = "gridselectall";
	public static final String EVTYPE_FIXGRID_SYNC = "gridsync";
	
	/**
	 * Like "click", "close" and "toggle", this value carries no component prefix. Each value is
	 * tied to a component only by the constant's name, not by the text itself.
	 */
	public static final String EVTYPE_MENUITEM_SELECT = "select";
	
	public static final String EVTYPE_SCHEDULE_SIZECHANGED = "schedulesizechanged";
	
	public static final String EVTYPE_SUBPAGE_CLICK = "click";
	public static final String EVTYPE_SUBPAGE_CLICKRIGHT = "clickright";
	
	public static final String EVTYPE_POPUP_CLOSE = "close";
	
	public static final String EVTYPE_CLIPBOARD_GET = "clipboardget";
	
	public static final String EVTYPE_CLIENTHTTPRECEIVE = "clienthttpreceive";
	
	public static final String EVTYPE_CLIENTHTTPSEND = "clienthttpsend";
	
	public static final String EVTYPE_CLIENTDATAGRAMRECEIVE = "clientdatagramreceive";
	
	public static final String EVTYPE_CLIENTFILEPOLL = "clientfilepoll";
	
	public static final String EVTYPE_CLIENTUSBFILEREADER = "clientusbfilereader";
	
	public static final String EVTYPE_CLIENTMETHODRECEIVE = "clientmethodreceive";
	
	public static final String EVTYPE_IMAGEMAPAREASELECTED = "imagemapareaselected";
	
	public static final String EVTYPE_FILECREATEDIRECTORY = "filecreatedirectory";

	public static final String EVTYPE_CLIENTSERIALRECEIVE = "clientserialreceive";
	
	public static final String EVTYPE_LINK = "link";
	
	public static final String EVTYPE_TABCLOSE = "tabclose";

	public static final String EVTYPE_PDFPRINTERNOTIFICATION = "pdfprinternotification";
	
	public static final String EVTYPE_POPUPMENULOAD = "popupmenuload";
	public static final String EVTYPE_MENULOAD = "menuload";
	
	/**
	 * The value reads "osmviewerselection" and is spelled differently from the constant's name;
	 * matching code must use the value.
	 */
	public static final String EVTYPE_OSMVIEWERSEELCTION = "osmviewerselection";
	
	/**
	 * This value keeps a capital letter, as does EVTYPE_CLIENTSOCKETRECEIVE's
	 * "clientSocketReceive". String.equals is case-sensitive, so an incoming "sendimage" would not
	 * match.
	 */
	public static final String EVTYPE_SENDIMAGE = "sendImage";
	
	public static final String EVTYPE_CLIENTSOCKETRECEIVE = "clientSocketReceive";
	
	public static final String EVTYPE_CHARTCLICK = "chartclick";
	public static final String EVTYPE_CHARTMOUSECLICK = "chartmouseclick";
	public static final String EVTYPE_CHARTDOMAINZOOM = "chartdomainzoom";
	
	public static final String EVTYPE_CCFEDITTRANSFER = "ccfedittransfer";
	
	public static final String EVTYPE_TRIPLEPANE = "triplepane";
	
	public static final String EVTYPE_SVGELEMENTSELECTION = "svgelementselection";
	
	public static final String EVTYPE_CLIENTSUBDEVICE = "clientsubdevice";
	
	public static final String EVTYPE_TOOLTIPSTARTED = "tooltipstarted";
	public static final String EVTYPE_TOOLTIPENDED = "tooltipended";
	
	public static final String EVTYPE_KEYSEQUENCE = "keysequence";
	
	public static final String EVTYPE_AREAFOCUSGAINED = "areafocusgained";
	
	public static final String EVTYPE_VALIDATE = "validate";
	
	public static final String EVTYPE_DETAILINVOKE = "detailinvoke";
	
	public static final String EVTYPE_NAVBUTTONPRESS = "navbuttonpress";
	
	public static final String EVTYPE_TILEMOVE = "tilemove";
	public static final String EVTYPE_TILEDELETE = "tiledelete";
	
	public static final String EVTYPE_TOKENDELETE = "tokendelete";
	
	public static final String EVTYPE_RANGESELECTION = "rangeselection";
	
	public static final String EVTYPE_SUGGESTION = "suggestion";
	/**
	 * Shares the value "search" with EVTYPE_FIXGRID_SEARCH, so both names produce the same type
	 * string.
	 */
	public static final String EVTYPE_SEARCH = "search";
	
	public static final String EVTYPE_OBJECTHEADERTITLEINVOKE = "objectheadertitleinvoke";
	public static final String EVTYPE_OBJECTHEADERINTROINVOKE = "objectheaderintroinvoke";
	public static final String EVTYPE_OBJECTHEADERICONINVOKE = "objectheadericoninvoke";
	public static final String EVTYPE_OBJECTHEADERTITLESELECTORINVOKE = "objectheadertitleselectorinvoke";
	
	public static final String EVTYPE_CLIENTFOCUSCHANGE = "clientfocuschange";
	
	public static final String EVTYPE_MEDIAPLAYER = "mediaplayer";
	
	public static final String EVTYPE_FXCHARTSELECTION = "fxchartselection";
	
	public static final String EVTYPE_WINDOWSIZECHANGED = "windowsizechanged";
	
	public static final String EVTYPE_CLIENTFILEREMOVALMESSAGE = "clientfileremovalmessage";
	
	public static final String EVTYPE_FOCUSGAINED = "focusgained";
	public static final String EVTYPE_FOCUSLOST = "focuslost";

	public static final String EVTYPE_CHARTJSPOINTSELECTION = "chartjspointselection";
	
	public static final String EVTYPE_RGRAPHPOINTSELECTION = "rgraphpointselection";

	public static final String EVTYPE_CLIENTJSCALLRESULT = "clientjscallresult";
	
	public static final String EVTYPE_SCAN = "scan";
	public static final String EVTYPE_MULTISCAN = "multiscan";
	
	public static final String EVTYPE_SLIDECONTAINER = "slidecontainer"; 
	
	public static final String EVTYPE_IFRAMEINCLUDECALLBACK = "iframeincludecallback"; 
	
	public static final String EVTYPE_SCENEJSCALLBACK = "scenejscallback"; 
	
	public static final String EVTYPE_QRCODESCAN = "qrcodescan"; 
	
	public static final String EVTYPE_GEOLOCATIONUPDATE = "geolocationupdate"; 
	
	public static final String EVTYPE_CAMERASNAP = "camerasnap"; 
	
	public static final String EVTYPE_DRAGSTARTED = "dragstarted"; 

	public static final String EVTYPE_ROLLINGCONTAINERICONINVOKE = "rollingcontainericoninvoke";

	public static final String EVTYPE_LONGCLICKEND = "longclickend";

	public static final String EVTYPE_MOUSEOVER = "mouseover";
	
	public static final String EVTYPE_MOUSEOUT = "mouseout";

	public static final String EVTYPE_LAZYLOADING = "lazyloading";

	public static final String EVTYPE_FINISHEDRENDERING = "finishedrendering";

	/**
	 * The name says only SCROLL, but the value is "panescroll". This keeps it apart from
	 * EVTYPE_FIXGRID_SCROLL's "scroll".
	 */
	public static final String EVTYPE_SCROLL = "panescroll";

	public static final String EVTYPE_BROWSEREVENTMESSAGE = "browsereventmessage";
	
	public static final String EVTYPE_REARRANGE = "rearrange";
	
	public static final String EVTYPE_COPYCLIPBOARD = "copyclipboard";
	
	public static final String EVTYPE_PAINTAREAITEMMOVERESIZE = "paintareaitemmoveresize";
	public static final String EVTYPE_PAINTAREALINEITEMMOVERESIZE = "paintarealineitemmoveresize";
	public static final String EVTYPE_FLIPLABEL = "fliplabel";
	public static final String EVTYPE_FLIPCONTENT = "flipcontent";
	public static final String EVTYPE_TEXTIMAGEINVOKE = "textimageinvoke";
	
	public static final String EVTYPE_CLOSEBYUSER = "closebyuser";

	public static final String EVTYPE_DYNAMICSVGSELECT = "dynamicsvgselect";
	
	public static final String EVTYPE_IMAGEMARKERLINESELECTION = "imagemarkerlineselection";
	public static final String EVTYPE_IMAGEMARKERLINEADDED = "imagemarkerlineadded";
	
	
}
