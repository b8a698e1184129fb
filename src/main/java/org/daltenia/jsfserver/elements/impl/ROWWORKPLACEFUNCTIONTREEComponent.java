/*
 * Renders a workplace function tree by building, once, a single ROWINCLUDE child that includes a
 * JSP page and passing this component's attributes to it as one CSV "KEY:value" content-replace
 * string. encodeBegin builds the child on first use and records that in m_built, which is saved
 * with the state. restoreState re-fetches the child from index 0. All encode and no-change render
 * calls are forwarded to that child, so encodeBegin or restoreState must run before encodeEnd and
 * encodeChildren.
 */
package org.daltenia.jsfserver.elements.impl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.daltenia.jsfserver.base.faces.context.FacesContext;
import org.daltenia.jsfserver.base.faces.context.ResponseWriter;
import org.daltenia.jsfserver.elements.BaseActionComponent;
import org.daltenia.jsfserver.elements.ComponentDump;
import org.daltenia.jsfserver.util.HttpSessionAccess;
import org.daltenia.util.log.CLog;
import org.daltenia.util.valuemgmt.ValueManager;

public class ROWWORKPLACEFUNCTIONTREEComponent extends BaseActionComponent {

	/**
	 * Saved in state, so the include child is built only once across requests.
	 */
	boolean m_built = false;
	/**
	 * Not saved directly; restoreState fetches it again from the child list.
	 */
	ROWINCLUDEComponent m_rowinclude;
	
	@Override
	public Object saveState(FacesContext context) {
		Object[] values = new Object[2];
		values[0] = super.saveState(context);
		values[1] = m_built;
		return values;
	}

	@Override
	public void restoreState(FacesContext context, Object state) {
		Object[] values = (Object[]) state;
		super.restoreState(context, values[0]);
		m_built = (Boolean) values[1];
		// The include is the only child after building, because encodeBegin clears the children
		// before adding it, so index 0 finds it.
		m_rowinclude = (ROWINCLUDEComponent) getChild(0);
	}
	
	@Override
	public void encodeBegin(FacesContext context) throws IOException {
		// The session is checked before any building or delegation takes place.
		ensureSessionIsValid(HttpSessionAccess.getCurrentHttpSessionIfAvailable(context));
		if (!m_built) {
			
			String myStyleVariant = getAttributeValueAsString(ATT_stylevariant);
			CLog.L.log(CLog.LL_INF, "ROWWOKPLACEFUNCTIONTREE: style variant that is used: " + myStyleVariant);

			//
			// retrieve all data
			//
			
			String objectbinding = getAttributeString("objectbinding");
			// Keeps only the text between the first '{' and the first '}'. For example,
			// "#{bean.tree}" gives index1=1 and index2=11, which yields "bean.tree". A value
			// starting with '{' (index1 = 0) or lacking '}' stays unchanged, and a null value
			// stays null.
			if (objectbinding != null) {
		        int index1 = objectbinding.indexOf('{');
		        int index2 = objectbinding.indexOf('}');
		        if (index1 > 0 && index2 > index1) {
		        	objectbinding = objectbinding.substring(index1+1, index2);
		        }
			} 
			String foreground = getAttributeString("foreground");
			// Each missing attribute falls back to a default, so no entry below carries "null",
			// except the object binding.
			if (foreground == null) foreground = "#FFFFFF";
			String treenodebgpaint = getAttributeString("treenodebgpaint");
			if (treenodebgpaint == null) treenodebgpaint = "";
			String treenodefont = getAttributeString("treenodefont");
			if (treenodefont == null) treenodefont = "";
			String treenodelevelwidth = getAttributeString("treenodelevelwidth");
			if (treenodelevelwidth == null) treenodelevelwidth = "20";
			String treenoderowheight = getAttributeString("treenoderowheight");
			if (treenoderowheight == null) treenoderowheight = "18";
			String treenodestylevariant = getAttributeString("treenodestylevariant");
			if (treenodestylevariant == null) treenodestylevariant = "WP_FUNCTIONTREE";
			String scrollbartype = getAttributeString("scrollbartype");
			if (scrollbartype == null) scrollbartype = "";
			String scrollanimationtype = getAttributeString("scrollanimationtype");
			if (scrollanimationtype == null) scrollanimationtype = "noanimation";
			String singleclickexecute = getAttributeString("singleclickexecute");
			CLog.L.log(CLog.LL_INF, "ROWWOKPLACEFUNCTIONTREE: singleclickexecute, layout : " + singleclickexecute);

			
			if (singleclickexecute == null) singleclickexecute = "false";
			CLog.L.log(CLog.LL_INF, "ROWWOKPLACEFUNCTIONTREE: singleclickexecute, applied: " + singleclickexecute);

			String background = getAttributeString("background");
			if (background == null) background = "";
			String bgpaint = getAttributeString("bgpaint");
			if (bgpaint == null) bgpaint = "";
			String treenodeimage = getAttributeString("treenodeimage");
			if (treenodeimage == null) treenodeimage =".{image}";
			String bordercolor = getAttributeString("bordercolor");
			if (bordercolor == null) bordercolor ="#00000010";
			String borderheight = getAttributeString("borderheight");
			if (borderheight == null) borderheight ="0";
			String borderwidth = getAttributeString("borderwidth");
			if (borderwidth == null) borderwidth ="0";
			String gridstylevariant = getAttributeString("gridstylevariant");
			if (gridstylevariant == null) gridstylevariant = "WP_FUNCTIONTREE";
			
			
			String page = getAttributeString("page");
			if (page == null) page =  "/eclntjsfserver/includes/wp_workplacefunctiontree.jsp";
			CLog.L.log(CLog.LL_INF, "ROWWOKPLACEFUNCTIONTREE: page used: " + page);

			
			List<String> rs = new ArrayList<String>();
			// Builds the prefix "#{OBJECTBINDING:#{" plus the stripped binding, e.g.
			// "#{OBJECTBINDING:#{bean.tree". A null binding appends the text "null".
			rs.add("#{OBJECTBINDING:#{"+objectbinding);
			
			rs.add("FOREGROUND:"+foreground);
			rs.add("TREENODEBGPAINT:"+treenodebgpaint);
			rs.add("TREENODEFONT:"+treenodefont);
			rs.add("TREENODELEVELWIDTH:"+treenodelevelwidth);
			rs.add("TREENODEROWHEIGHT:"+treenoderowheight);
			rs.add("TREENODESTYLEVARIANT:"+treenodestylevariant);
			rs.add("SCROLLBARTYPE:"+scrollbartype);
			rs.add("SCROLLANIMATIONTYPE:"+scrollanimationtype);
			rs.add("SINGLECLICKEXECUTE:"+singleclickexecute);

			rs.add("BACKGROUND:"+background);
			rs.add("BGPAINT:"+bgpaint);
			rs.add("TREENODEIMAGE:"+treenodeimage);
			rs.add("BORDERCOLOR:"+bordercolor);
			rs.add("BORDERWIDTH:"+borderwidth);
			rs.add("BORDERHEIGHT:"+borderheight);
			rs.add("GRIDSTYLEVARIANT:"+gridstylevariant);
						
			// Joins all entries into one string, using the CSV rules of ValueManager, which the
			// included page receives as its content-replace value.
			String contentReplace = ValueManager.encodeCSV(rs);
			
			CLog.L.log(CLog.LL_INF, "ROWWOKPLACEFUNCTIONTREE: contentReplace: " + contentReplace);
			
			ROWINCLUDEComponentTag rict = new ROWINCLUDEComponentTag();
			// A sub-id derived from this component gives the child its id.
			rict.setId(createSubId());
			rict.setPage(page);
			rict.setContentreplace(contentReplace);
			m_rowinclude = (ROWINCLUDEComponent) rict.createBaseComponent();

			// Removing the old children keeps the new include at index 0, which restoreState
			// relies on.
			clearAndDestroyChildren();
			getChildren().add(m_rowinclude);
			m_built = true;
			
		}
		// Runs on every request, using either the freshly built child or the restored one.
		m_rowinclude.encodeBegin(context);
	}
	
	@Override
	public void encodeEnd(FacesContext context) throws IOException {
		m_rowinclude.encodeEnd(context);
	}


	@Override
	public void encodeChildren(FacesContext context) throws IOException {
		// Because getRendersChildren returns true, JSF calls this method instead of rendering
		// children itself, and the call is forwarded only when the include also renders its own
		// children.
		if (m_rowinclude.getRendersChildren()) m_rowinclude.encodeChildren(context);
	}


	@Override
	public boolean getRendersChildren() {
		return true;
	}

	@Override
	public void renderComponentNoChange(FacesContext context, ResponseWriter writer, ComponentDump currentDump)
			throws IOException {
		// If the child was never built or restored, nothing is rendered.
		if (m_rowinclude == null)
			return;
		m_rowinclude.renderComponentNoChange(context, writer, currentDump);
	}

}
