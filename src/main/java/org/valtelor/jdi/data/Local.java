/*
 * Holds the application's interface text as public static fields, preset with Spanish values, so
 * other code reads the strings directly instead of embedding literals. loadLanguage swaps the
 * whole set at once. The name "Espanol" reassigns built-in Spanish values. Any other name reads a
 * .lang file under homeDir line by line in a fixed order and assigns each line to its field.
 * Because the fields are shared mutable globals, text read before a switch can differ from text
 * read after it, and homeDir must be set before a file is loaded. If the file cannot be read to
 * the end, an error dialog is shown and the Spanish values are restored.
 */
package org.valtelor.jdi.data;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JOptionPane;

/**
 * <p>
 * jDiskIndexer variables and data
 * </p>
 * <p>
 * This class contains all the variable used in jDiskIndexer which allows the
 * translation of all the Strings, so they are not hard added across the source
 * code files.
 * </p>
 */
public class Local {

  // General options used in the application
  public static String homeDir = "";
  public static String volDir = "";
  public static String vols[];
  public static String lastDir = "";

  /**
   * Language file
   */
  public static String langFile = "";
  /**
   * Filled from the third and fourth lines of a .lang file, after the author= and contact= key
   * text is stripped, so they hold whatever follows those keys.
   */
  public static String langAuthor = "Alex Ejemplo";
  public static String langAuthorContact = "translator@mail.example";

  /**
   * <p>
   * jDiskIndexer main menu formatted strings
   * </p>
   */
  public static String aboutSP = " Acerca de ";
  public static String currentUnitSP = " Unidad Actual ";
  public static String doIndex = "Indexar";
  public static String file = "Archivo";
  public static String fileAddress = "Dirección";
  public static String fileExtension = "Extensión";
  public static String goToPageSP = " Ir a la página ";
  public static String goSP = " Ir ";
  public static String translatedBy = "Traducido Por:";
  public static String indexerTitle = "Indexar";
  public static String indexerTitleLabel = "Indexar un Volumen";
  public static String indexSP = " Indexar ";
  public static String ioErrorMessage = "Ha ocurrido un Error de E/S.";
  public static String ioErrorTitle = "Error E/S";
  public static String inVolName = "Nombre del Volumen";
  public static String langS = "Idioma";
  public static String name = "Nombre";
  public static String navigationMenuSP = " Menú de Navegación ";
  public static String openSP = " Abrir ";
  public static String pages = "Páginas";
  public static String queryResultsMsg = "Resultados de la búsqueda";
  public static String sectorNumberSP = " Sector # ";
  public static String search = "Buscar";
  public static String unit = "Unidad";
  public static String volume = "Volumen";
  public static String volumeMedia = "Tipo";

  /**
   * <p>
   * jDiskIndexer welcome page strings
   * </p>
   */
  public static String welHTML = "¡Bienvenido a jDiskIndexer!";
  public static String sugHTML = "Para comenzar puede buscar al mismo tiempo en todos los índices disponibles abajo o abrir un archivo de Volumen Indexado *.vol existente o, indexar un medio de almacenamiento.";
  public static String openHTML = "Abrir un volumen indexado:";
  public static String open1HTML = "De click en el botón de Abrir";
  public static String open2HTML = "y elija el archivo que usará.";
  public static String indexHTML = "Indexar un volumen:";
  public static String index1HTML = "De click en el botón de Indexar";
  public static String index2HTML = "para crearlo en la ventana de indexar volumen.";
  public static String langHTML = "Elegir Idioma";
  public static String lang1HTML = "Elija de la lista idioma";
  public static String lang2HTML = "su lenguaje preferido.";
  public static String licHTML = "Bajo licencia GNU GPL v3. De click en botón “Acerca de” para más detalles.";

  /**
   * Other Strings
   */
  public static String fileVol = "Volúmenes indexados *.vol";
  public static String success = "Éxito";
  public static String doneIndexing = "Volumen indexado, ya puede buscar en él";
  /**
   * Built-in text can hold a real line break, but a value loaded from a .lang file cannot, since
   * each value is the result of a single readLine call.
   */
  public static String indexingStart = "A continuación se va a realizar el indice,\n"
      + "Por favor sea Paciente, puede tardar varios minutos.";
  public static String indexing = "Indexando";
  public static String overwriteQ = "¿Desea reemplazar el archivo existente?";
  public static String overwriteFile = "Sobreescribir Archivo";
  public static String fileNotAvailable = "No se encuentra el archivo.";
  public static String fileNotAvailable2 = "Elija la unidad donde esta el archivo e intente de nuevo.";
  public static String browsing = "Explorando";
  public static String in = "en";
  public static String dir = "Directorio";
  public static String parentDir = "Directorio Anterior";
  public static String wantOpenVol = "¿Desea abrirlo ya?";
  public static String openVol = "Abrir índice";
  public static String browse = "Explorar";
  // you need to copy .vol files in the Vol folder or you can index them
  public static String noVols = "No hay índices. Por favor copie los índices en el directorio <br>";
  public static String noVols2 = " o haga nuevos índices.";
  public static String welcomePage = "Página de Inicio";
  public static String volsIn = "Lista de índices en";

  /**
   * <p>
   * loadLanguage(String langFile)
   * </p>
   * <p>
   * Given a String it will be used to find an equivalent *.lang file whose
   * strings replace the current ones. Spanish is already hard-added to the
   * source code and is used when the file can not be read.
   * </p>
   * 
   * @param langFile
   *          The file used to change the language
   */
  public static void loadLanguage(String langFile) {

    // In case the language selected is Spanish the hard-added Spanish strings
    // are restored.
    if (langFile.equals("Espanol")) {
      // The branch assigns only literals, so it cannot fail, and it brings the listed fields back
      // to Spanish whatever file was loaded before. langFile must not be null: equals is called on
      // it before any try block, so a null name throws to the caller instead of falling back.
      langAuthor = "Alex Ejemplo";
      langAuthorContact = "translator@mail.example";
      aboutSP = " Acerca de ";
      currentUnitSP = " Unidad Actual ";
      doIndex = "Indexar";
      file = "Archivo";
      fileAddress = "Dirección";
      fileExtension = "Extensión";
      goToPageSP = " Ir a la página ";
      goSP = " Ir ";
      indexerTitle = "Indexar";
      indexerTitleLabel = "Indexar un Volumen";
      indexSP = " Indexar ";
      ioErrorMessage = "Ha ocurrido un Error de E/S.";
      ioErrorTitle = "Error E/S";
      inVolName = "Nombre del Volumen";
      langS = "Idioma";
      name = "Nombre";
      navigationMenuSP = " Menú de Navegación ";
      openSP = " Abrir ";
      pages = "Páginas";
      queryResultsMsg = "Resultados de la búsqueda";
      sectorNumberSP = " Sector # ";
      search = "Buscar";
      unit = "Unidad";
      volume = "Volumen";
      volumeMedia = "Tipo";

      welHTML = "¡Bienvenido a jDiskIndexer!";
      sugHTML = "Para comenzar puede buscar al mismo tiempo en todos los índices disponibles abajo o abrir un archivo de Volumen Indexado *.vol existente o, indexar un medio de almacenamiento.";
      openHTML = "Abrir un volumen indexado:";
      open1HTML = "De click en el botón de Abrir";
      open2HTML = "y elija el archivo que usará.";
      indexHTML = "Indexar un volumen:";
      index1HTML = "De click en el botón de Indexar";
      index2HTML = "para crearlo en la ventana de indexar volumen.";
      langHTML = "Elegir Idioma";
      lang1HTML = "Elija de la lista idioma";
      lang2HTML = "su lenguaje preferido.";
      licHTML = "Bajo licencia GNU GPL v3. De click en botón “Acerca de” para más detalles.";

      fileVol = "Volúmenes indexados *.vol";
      success = "Éxito";
      doneIndexing = "Volumen indexado, ya puede abrirlo para buscar en él";
      indexingStart = "A continuación se va a realizar el indice,\nPor favor sea Paciente, puede tardar varios minutos.";
      indexing = "Indexando";
      overwriteQ = "¿Desea reemplazar el archivo existente?";
      overwriteFile = "Sobreescribir Archivo";
      translatedBy = "Traducido por:";
      fileNotAvailable = "No se encuentra el archivo.";
      fileNotAvailable2 = "Elija la unidad donde esta el archivo e intente de nuevo.";
      browsing = "Explorando";
      in = "en";
      dir = "Directorio";
      parentDir = "Directorio Anterior";
      wantOpenVol = "¿Desea abrirlo ya?";
      openVol = "Abrir índice";
      browse = "Explorar";
      noVols = "No hay índices. Por favor copie los índices en el directorio <br>";
      noVols2 = " o haga nuevos índices.";
      welcomePage = "Página de Inicio";
      volsIn = "Lista de índices en";
    }// <-Ending Lang Spa

    // In case the language selected is not Spanish we assign the string values
    // read in order from the file *.lang, assuming the file follows the
    // required format.
    else {
      // The parameter shadows the static langFile field, which this method neither reads nor
      // writes. The path is built by plain concatenation, so homeDir "/opt/app" and langFile
      // "English" open "/opt/app/lang/English.lang". The try-with-resources block closes the
      // reader on success and on either caught exception.
      try (BufferedReader ins = new BufferedReader(new FileReader(homeDir + "/lang/" + langFile + ".lang"))) {
        // The first two header lines are read and discarded without checking their content, so any
        // two lines pass as a header.
        String s = ins.readLine(); // first line jDiskIndexer Lang File
        s = ins.readLine(); // second header line
        // replace removes every occurrence of the key text, not only a leading one. "author=Jo"
        // yields "Jo", and a line that lacks the key is kept whole, key-less text and all.
        langAuthor = ins.readLine().replace("author=", "");
        langAuthorContact = ins.readLine().replace("contact=", "");

        // These two skips, plus the four lines above, mean the first translated value must sit on
        // the seventh line of the file.
        s = ins.readLine(); // jumping line

        s = ins.readLine(); // jDiskIndexer main menu formatted strings

        // From here on, each readLine is tied to a field by position alone. The key prefix is only
        // stripped, never compared, so a missing, extra or reordered line shifts every later value
        // onto the wrong field without any error.
        aboutSP = ins.readLine().replace("aboutSP=", "");
        currentUnitSP = ins.readLine().replace("currentUnitSP=", "");

        doIndex = ins.readLine().replace("doIndex=", "");
        file = ins.readLine().replace("file=", "");
        // The key expected on this line is address=, not fileAddress=. With any other key, the
        // whole line, key included, becomes the value.
        fileAddress = ins.readLine().replace("address=", "");
        fileExtension = ins.readLine().replace("fileExtension=", "");

        // goSP is read before goToPageSP, the reverse of their declaration order. A .lang file has
        // to follow this read order, not the field list.
        goSP = ins.readLine().replace("goSP=", "");
        goToPageSP = ins.readLine().replace("goToPageSP=", "");
        inVolName = ins.readLine().replace("inVolName=", "");
        indexSP = ins.readLine().replace("indexSP=", "");
        indexerTitle = ins.readLine().replace("indexerTitle=", "");
        indexerTitleLabel = ins.readLine().replace("indexerTitleLabel=", "");

        // Once these two lines are read, the error dialog in the catch block shows the file's
        // wording, not the Spanish one.
        ioErrorMessage = ins.readLine().replace("ioErrorMessage=", "");
        ioErrorTitle = ins.readLine().replace("ioErrorTitle=", "");
        langS = ins.readLine().replace("langS=", "");
        name = ins.readLine().replace("name=", "");
        navigationMenuSP = ins.readLine().replace("navigationMenuSP=", "");
        openSP = ins.readLine().replace("openSP=", "");
        pages = ins.readLine().replace("pages=", "");
        queryResultsMsg = ins.readLine().replace("queryResultsMsg=", "");

        search = ins.readLine().replace("search=", "");

        // translatedBy is read between search and unit, so its line sits there in the file even
        // though its Spanish default is declared among the menu strings.
        translatedBy = ins.readLine().replace("translatedBy=", "");
        unit = ins.readLine().replace("unit=", "");
        volume = ins.readLine().replace("volume=", "");
        volumeMedia = ins.readLine().replace("volumeMedia=", "");

        welHTML = ins.readLine().replace("welHTML=", "");
        sugHTML = ins.readLine().replace("sugHTML=", "");
        openHTML = ins.readLine().replace("openHTML=", "");
        open1HTML = ins.readLine().replace("open1HTML=", "");
        open2HTML = ins.readLine().replace("open2HTML=", "");
        indexHTML = ins.readLine().replace("indexHTML=", "");
        index1HTML = ins.readLine().replace("index1HTML=", "");
        index2HTML = ins.readLine().replace("index2HTML=", "");
        langHTML = ins.readLine().replace("langHTML=", "");
        lang1HTML = ins.readLine().replace("lang1HTML=", "");
        lang2HTML = ins.readLine().replace("lang2HTML=", "");
        licHTML = ins.readLine().replace("licHTML=", "");

        fileVol = ins.readLine().replace("fileVol=", "");
        success = ins.readLine().replace("success=", "");
        doneIndexing = ins.readLine().replace("doneIndexing=", "");
        // Any backslash-n written in the file stays as two literal characters, since no escape
        // processing is applied after replace.
        indexingStart = ins.readLine().replace("indexingStart=", "");
        indexing = ins.readLine().replace("indexing=", "");
        overwriteQ = ins.readLine().replace("overwriteQ=", "");
        overwriteFile = ins.readLine().replace("overwriteFile=", "");
        fileNotAvailable = ins.readLine().replace("fileNotAvailable=", "");
        fileNotAvailable2 = ins.readLine().replace("fileNotAvailable2=", "");

        browsing = ins.readLine().replace("browsing=", "");
        in = ins.readLine().replace("in=", "");
        dir = ins.readLine().replace("dir=", "");
        parentDir = ins.readLine().replace("parentDir=", "");

        wantOpenVol = ins.readLine().replace("wantOpenVol=", "");
        openVol = ins.readLine().replace("openVol=", "");
        browse = ins.readLine().replace("browse=", "");

        noVols = ins.readLine().replace("noVols=", "");
        noVols2 = ins.readLine().replace("noVols2=", "");
        welcomePage = ins.readLine().replace("welcomePage=", "");
        // volsIn is the 57th value and the 63rd line of the file. A file needs at least 63 lines,
        // and any lines after the 63rd are never read.
        volsIn = ins.readLine().replace("volsIn=", "");
      }
      catch (IOException | NullPointerException ex) {
        // The catch covers both an unreadable or missing file and a file that ends early. Fields
        // assigned before the failure hold file values until the fallback below replaces them.
        System.out.println("Error loading language file, corrupted or does not exist...");
        // A null parent component centers the dialog on the screen. The message and title are
        // whatever the two error fields hold at this moment, file text or Spanish, depending on
        // how far reading got.
        JOptionPane.showMessageDialog(null, ioErrorMessage, ioErrorTitle, JOptionPane.ERROR_MESSAGE);
        System.out.println("Loading Spanish...");
        // A read error or a missing line (readLine gives null) leads here. Falling back overwrites
        // every string assigned before the failure with the Spanish value.
        loadLanguage("Espanol");
        // The recursive call above returns without looping, because the Espanol branch only
        // assigns literals. By the time the trace is printed, the Spanish strings are already in
        // place.
        ex.printStackTrace();
      }

    }// <--Ending other languages

  }

}
