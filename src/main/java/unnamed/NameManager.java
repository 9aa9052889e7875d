/*
 * Keeps one shared registry of reference names for script objects. claimReferenceName hands out
 * unique names from namedObjects, generating a fresh ID when a requested one is taken and noting
 * that rename in changeHash, while releaseReferenceName and clearReferences give names back. A
 * separate registeredObjects table records objects by their current ID for isRegistered checks,
 * and resetReferenceIDs walks an installer's visual tree asking each child to reset its ID. The
 * static mungeName helpers turn free text into identifier-like names that avoid the reservedWords
 * set.
 */
package unnamed;

import com.zerog.ia.installer.HierarchicalScriptObject;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.script.ScriptObject;

import java.beans.Beans;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

public
class NameManager {
	private Hashtable namedObjects		= new Hashtable(); // reference name to ScriptObject
	/**
	 * Objects recorded by registerObject, keyed by the reference ID they held when they were
	 * registered.
	 */
	private Hashtable registeredObjects	= new Hashtable();
	/**
	 * Maps a requested name that another object already owned to the generated name handed out
	 * instead; callers read it through getChangeHash.
	 */
	private Hashtable changeHash		= new Hashtable();
	private static final Date loadTime	= new Date();
	private static NameManager instance		= null;
	/**
	 * Words that mungeName will not return bare; only the keys matter, since every value is the
	 * same placeholder object.
	 */
	public static final Hashtable reservedWords = new Hashtable(59);
	static {
		Object blackHoleObject = new Object();
		reservedWords.put("abstract", blackHoleObject);
		reservedWords.put("boolean", blackHoleObject);
		reservedWords.put("break", blackHoleObject);
		reservedWords.put("byte", blackHoleObject);
		reservedWords.put("byvalue", blackHoleObject);
		reservedWords.put("case", blackHoleObject);
		reservedWords.put("cast", blackHoleObject);
		reservedWords.put("default", blackHoleObject);
		reservedWords.put("do", blackHoleObject);
		reservedWords.put("double", blackHoleObject);
		reservedWords.put("else", blackHoleObject);
		reservedWords.put("extends", blackHoleObject);
		reservedWords.put("false", blackHoleObject);
		reservedWords.put("final", blackHoleObject);
		reservedWords.put("goto", blackHoleObject);
		reservedWords.put("if", blackHoleObject);
		reservedWords.put("implements", blackHoleObject);
		reservedWords.put("import", blackHoleObject);
		reservedWords.put("inner", blackHoleObject);
		reservedWords.put("instanceof", blackHoleObject);
		reservedWords.put("int", blackHoleObject);
		reservedWords.put("operator", blackHoleObject);
		reservedWords.put("outer", blackHoleObject);
		reservedWords.put("package", blackHoleObject);
		reservedWords.put("private", blackHoleObject);
		reservedWords.put("protected", blackHoleObject);
		reservedWords.put("public", blackHoleObject);
		reservedWords.put("rest", blackHoleObject);
		reservedWords.put("synchronized", blackHoleObject);
		reservedWords.put("this", blackHoleObject);
		reservedWords.put("throw", blackHoleObject);
		reservedWords.put("throws", blackHoleObject);
		reservedWords.put("transient", blackHoleObject);
		reservedWords.put("true", blackHoleObject);
		reservedWords.put("try", blackHoleObject);
		reservedWords.put("catch", blackHoleObject);
		reservedWords.put("char", blackHoleObject);
		reservedWords.put("class", blackHoleObject);
		reservedWords.put("const", blackHoleObject);
		reservedWords.put("continue", blackHoleObject);
		reservedWords.put("finally", blackHoleObject);
		reservedWords.put("float", blackHoleObject);
		reservedWords.put("for", blackHoleObject);
		reservedWords.put("future", blackHoleObject);
		reservedWords.put("generic", blackHoleObject);
		reservedWords.put("interface", blackHoleObject);
		reservedWords.put("long", blackHoleObject);
		reservedWords.put("native", blackHoleObject);
		reservedWords.put("new", blackHoleObject);
		reservedWords.put("null", blackHoleObject);
		reservedWords.put("return", blackHoleObject);
		reservedWords.put("short", blackHoleObject);
		reservedWords.put("static", blackHoleObject);
		reservedWords.put("super", blackHoleObject);
		reservedWords.put("switch", blackHoleObject);
		reservedWords.put("var", blackHoleObject);
		reservedWords.put("void", blackHoleObject);
		reservedWords.put("volatile", blackHoleObject);
		reservedWords.put("while", blackHoleObject);
	}

private
	NameManager() {}

private
	String nextGeneratedName() {
		return IdGenerator.nextId();
	}

public static
	NameManager getInstance() {
		// Created lazily on the first call and handed to ManagerRegistry that one time; later
		// calls return the same instance.
		if (instance == null) {
			instance = new NameManager();
			ManagerRegistry.register(instance);
		}
		return instance;
	}

public
	String claimReferenceName(String requestedName, ScriptObject object) {
		String origName = null;
		// A null object gets no name, and nothing is recorded.
		if (object == null) return null;
		// At design time a requested name survives only if it parses as hex but not as decimal:
		// "123" is swapped for a generated ID, "1a2f" is kept, and "button1" is dropped so that a
		// generated ID is used.
		if (Beans.isDesignTime()) {
			if (requestedName != null) {
				try {
					Long.parseLong(requestedName);
					requestedName = nextGeneratedName();
				}
				catch (NumberFormatException badFormat) {
					try {
						Long.parseLong(requestedName,16);
					}
					catch (NumberFormatException badFormat2) {
						requestedName = null;
					}
				}
			}
		}
		if (requestedName != null) {
			ScriptObject nameOwningObject = (ScriptObject)namedObjects.get(requestedName);
			// Re-claiming a name the object already owns changes nothing and returns the same
			// name.
			if (nameOwningObject == object) {
				return requestedName;
			} else if (nameOwningObject == null) {
				namedObjects.put(requestedName, object);
				return requestedName;
			} else {
				// An error has occurred.  The requested name is already being used.
				origName = requestedName;
				try {
					System.err.println("The reference name: " + requestedName);
					System.err.println("    is already being used by a scripObject");
					System.err.println("    name owner: " + nameOwningObject);
					System.err.println("    name requester: " + object);
				}
				catch (Exception blackHole) {}
			}
		}
		// Reached when no name was requested, the design-time check dropped it, or another object
		// owned it; IDs are drawn until one is unused.
		String newID = nextGeneratedName();
		while (namedObjects.containsKey(newID)) newID = nextGeneratedName();
		namedObjects.put(newID, object);
		// Only a conflicting request is recorded, mapping the old name to the new ID so references
		// to the old name can be rewritten.
		if (origName != null) changeHash.put(origName, newID);
		return newID;
	}

public final
	void releaseReferenceName(String referenceName, ScriptObject object) {
		if (object == null || referenceName == null) return;
		Object referenced = namedObjects.get(referenceName);
		// A name is dropped only when it points at this caller or at nothing, so one object cannot
		// release another object's name.
		if (referenced == object || referenced == null) namedObjects.remove(referenceName);
		return;
	}

public
	void clearReferences() {
		// Swapping in a new table means later claims start from an empty map; the gc call is only
		// a hint to the JVM.
		namedObjects.clear();
		namedObjects = null;
		System.gc();
		namedObjects = new Hashtable();
	}

public
	void resetReferenceIDs(Installer installer) {
		if (installer != null) {
			resetChildReferenceIDs(installer);
		}
	}

private
	void resetChildReferenceIDs(HierarchicalScriptObject anscestorVP) {
		Enumeration allKids;
		// The installer root is asked through getVisualChildren(true) and other nodes through the
		// no-argument form; each non-null child resets its own ID before its subtree is walked
		// depth-first.
		if (anscestorVP instanceof Installer) {
			allKids = ((Installer)anscestorVP).getVisualChildren(true);
		}
		else {
			allKids = anscestorVP.getVisualChildren();
		}
		if (allKids != null) {
			while (allKids.hasMoreElements()) {
				HierarchicalScriptObject hvp = (HierarchicalScriptObject)allKids.nextElement();
				if (hvp == null) {
					// A null child is logged and skipped, and the walk carries on with its
					// siblings.
					Debug.log("recursivelyResetReferenceIDs: Visual piece: " + anscestorVP + "had a null visual child.");
				}
				else {
					hvp.resetReferenceID();
					resetChildReferenceIDs(hvp);
				}
			}
		}
		return;
	}

public
	Object lookupReference(String referenceID) {
		return namedObjects.get(referenceID);
	}

public
	void registerObject(ScriptObject scriptObject) {
		String referenceName = scriptObject.getReferenceID();
		// Objects without an ID are not stored.
		if (referenceName == null) return;
		registeredObjects.put(referenceName, scriptObject);
	}

public
	boolean isRegistered(ScriptObject scriptObject) {
		String referenceID = scriptObject.getReferenceID();
		// An object with no ID counts as registered, so callers never treat it as missing.
		if (referenceID == null) return true;
		Object searchResult = registeredObjects.get(referenceID);
		if (searchResult == null) return false;
		return true;
	}

public
	void clearRegistry() {
		registeredObjects.clear();
		registeredObjects = null;
		System.gc();
		registeredObjects = new Hashtable();
	}

public static
	String mungeName(String unscrubbedName, boolean capitalizeFirstCharacter) {
		return mungeName(unscrubbedName, capitalizeFirstCharacter, true);
	}

public static
	String mungeName(String unscrubbedName, boolean capitalizeFirstCharacter, boolean allowDots) {
		String nameOnly = unscrubbedName;
		// Null or empty input is logged and returned unchanged.
		if (unscrubbedName == null || unscrubbedName.equals("")) {
			System.err.println("NameManager: target was the empty string");
			return nameOnly;
		}
		try {
			nameOnly = nameOnly.replace(' ', '_');
			// With allowDots true, dots become underscores here, so "my file.txt" ends up as
			// "my_file_txt".
			if (allowDots) nameOnly = nameOnly.replace('.', '_');
			String allowedCharacters = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_";
			// Scanning from the end lets a character be cut without shifting the indices still to
			// be visited; for example "a-b" with allowDots true loses the dash and becomes "ab".
			for (int j = nameOnly.length() - 1; j >= 0; j--) {
				char c = nameOnly.charAt(j);
				if (allowedCharacters.indexOf(c) == -1) {
					// dots and dashes are kept unless allowDots is set
					if (!allowDots && (c == '.' || c == '-'));
					// remove character
					else if (j == 0) nameOnly = nameOnly.substring(j + 1); // chop off the first character
					else if (j == nameOnly.length() - 1) nameOnly = nameOnly.substring(0, j);
					else nameOnly = nameOnly.substring(0, j) + nameOnly.substring(j + 1);
				}
			}
			// Capitalize the first character if asked, then prefix reserved words and leading digits with '_'
			if (capitalizeFirstCharacter) nameOnly = Character.toUpperCase(nameOnly.charAt(0)) + nameOnly.substring(1);
			// Runs after the first-character change, so "class" with the flag set becomes "Class"
			// and is kept; "2d" becomes "_2d".
			if (reservedWords.get(nameOnly) != null || "0123456789".indexOf(nameOnly.charAt(0)) != -1) {
				nameOnly = '_' + nameOnly;
			}
		}
		catch (Exception e) {
			System.err.println("NameManager: Error while trying to munge: " + nameOnly);
			e.printStackTrace();
		}
		return nameOnly;
	}

public
	Hashtable getChangeHash() {
		// The live table is returned, so later conflicts and clearChangeHash calls show through to
		// the caller.
		Debug.trace("NameManager.getChangeHash: " + changeHash);
		return changeHash;
	}

public
	void clearChangeHash() {
		changeHash.clear();
		return;
	}

public static
	String mungeIdentifier(String unscrubbedName) {
		// Keeps the first character's case and turns dots into underscores.
		return mungeName(unscrubbedName, false);
	}
} // class NameManager
