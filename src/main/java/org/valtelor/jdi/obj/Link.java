package org.valtelor.jdi.obj;

import java.io.Serializable;

/**Link o enlace a archivo o directorio.*/
public class Link implements Serializable{

    private String link; //Ruta sin el nombre del archivo
    private String ext; //Extension del archivo
    private String file; //Nombre del archivo
    private int media; //Indice del id del volumen al que pertenece el link
    private int m_name; //Indice de la posición de memoria del nombre del volumen al que pertenece el link

    /**
     * Parses a full path. Text containing "<DIR>" is stored as a directory with the fixed ext
     * ".<DIR>" and file "?DIR". Anything else is split into extension, file name and parent path.
     */
    public Link(String dir, int vol){
        if(dir.contains("<DIR>")){//Si es un directorio, se guarda la infromación como tal.
            ext=".<DIR>";
            file="?DIR";
            dir=dir.replace("<DIR>", "");
        }else{//Si es un archivo normal, se obtiene la información a partir de la ruta.
            String aux="", aux2="";
            //Obtiene la extensión del archivo desde el enlace, sin pasar de la última barra.
            for(int i=dir.length()-1;i>=0 && dir.charAt(i)!='/';i--){
                if(dir.charAt(i)!='.'){
                    aux+=dir.charAt(i);
                }else{
                    aux2+=dir.charAt(i);
                    for(int j=aux.length()-1;j>=0;j--){
                        aux2+=aux.charAt(j);
                    }
                    // Setting i to 0 ends the loop once the decrement runs.
                    i=0;
                }
            }
            if(aux2.contains(".")){
                ext=aux2;}else{ext=".<FILE>";}
            //Obtiene el nombre del archivo desde el enlace.
            aux="";aux2="";
            // Takes the text after the last '/', or the whole string if there is none:
            // "/a/b/photo.jpg" gives "photo.jpg".
            for(int i=dir.length()-1;i>=0;i--){
                if(dir.charAt(i)!='/'){
                    aux+=dir.charAt(i);
                }
                if(dir.charAt(i)=='/' || i==0){
                    for(int j=aux.length()-1;j>=0;j--){
                        aux2+=aux.charAt(j);
                    }
                    i=0;
                }
            }
            file=aux2;
        }
        // Removes the file name from the end, so "/a/b/photo.jpg" leaves "/a/b/".
        link=dir.endsWith(file)?dir.substring(0, dir.length()-file.length()):dir;
        // media and m_name start equal. Only the setters make them differ.
        media=vol;
        m_name=vol;
    }

    /**Crea un Link a partir de sus partes.*/
    public Link(String ext, String file, String link, int vol){
        this.link=link;
        this.ext=ext;
        this.file=file;
        media=vol;
        m_name=vol;
    }

    /**@return Link.*/
    public String getLink() {
        return link;
    }

    /**@return Extensión del archivo.*/
    public String getExt() {
        return ext;
    }

    /**@return Nombre del archivo.*/
    public String getFile() {
        return file;
    }

    /**@return Índice de la dirección en memoria del nombre del volumen al que pertenece el Link.*/
    public int getM_name() {
        return m_name;
    }

    /**@param m_name Dirección de memoria del nombre del volumen al que pertenece el Link.*/
    public void setM_name(int m_name) {
        this.m_name = m_name;
    }

    /**@return Índice del tipo de medio al que pertenece el Link.*/
    public int getMedia() {
        return media;
    }

    /**@param media Índice del tipo de medio al que pertenece el Link.*/
    public void setMedia(int media) {
        this.media = media;
    }

    /**@return Forma en que se visualizará el Link al imprimirlo.*/
    @Override
    public String toString(){
        return ext+":"+file+":"+link;
    }
}
